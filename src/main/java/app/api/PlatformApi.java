/*
 * Declarations only: each platform build supplies an implementation. The game reaches ads,
 * analytics events, level logging, remote integers and screen changes through it. Callback lets a
 * rewarded-ad request report its outcome back to the caller.
 */
package app.api;

/**
 * What the game asks of the platform it runs on: ads, analytics, remote config and logging.
 */
public interface PlatformApi {
    void logLevelStart(int level);

    void logLevelCompleted(int level);

    void logLevelFailed(int level);

    void logEvent(String name);

    /** Sends an analytics event named by the key. */
    void track(String key);

    void logLine(String line);

    void showRewardedAd(Callback callback);

    void showInterstitial();

    boolean isRewardedReady();

    int getRemoteInt(String name, int defaultValue);

    void onScreenChanged(String key);

    void onGameStarted();

    interface Callback {
        /** True when the reward was earned, false otherwise. */
        void onResult(boolean success);
    }
}
