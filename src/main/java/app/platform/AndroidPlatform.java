/*
 * Implements PlatformApi on Android: events go to Firebase Analytics, integer lookups go to
 * Firebase Remote Config, and ad calls are forwarded to the AdsManager it owns. attachView must be
 * called with the game view before these services work; it wraps the view in a FrameLayout, makes
 * that the launcher's content, starts the ad manager and then initializes analytics and remote
 * config. Calls made earlier find analytics or remoteConfig null, and the try blocks turn that
 * into a skipped event or the default value.
 */
package app.platform;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import app.api.PlatformApi;

import com.game.AndroidLauncher;
import com.geda.car.shooter.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class AndroidPlatform implements PlatformApi {
    public AndroidLauncher launcher;
    public FirebaseAnalytics analytics;
    public FirebaseRemoteConfig remoteConfig;
    public AdsManager ads = new AdsManager();
    public FrameLayout container;

    public AndroidPlatform(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void logLevelStart(int level) {
        // Any exception, including a null analytics before initAnalytics has run, is swallowed so
        // a failed event never reaches the caller; the name is built per level, so level 3 logs
        // level_start_3.
        try {
        Bundle b = new Bundle();
        analytics.logEvent("level_start_" + level, b);
       } catch (Exception e) {
        }
    }

    @Override
    public void logLevelCompleted(int level) {
        try {
        Bundle b = new Bundle();
        analytics.logEvent("level_completed_" + level, b);
        } catch (Exception e) {
        }
    }

    @Override
    public void logLevelFailed(int level) {
        try {
            Bundle b = new Bundle();
            analytics.logEvent("level_failed_" + level, b);
        } catch (Exception e) {
        }
    }

    @Override
    public void logEvent(String name) {
        try {
            Bundle b = new Bundle();
            analytics.logEvent(name, b);
        } catch (Exception e) {
        }
    }

    @Override
    public void track(String key) {
        // Keys are logged as plain events with an empty parameter bundle.
        logEvent(key);
    }

    @Override
    public void logLine(String line) {
        Log.i("game", line);
    }

    @Override
    public void showRewardedAd(Callback callback) {
        ads.showRewarded(callback);
    }

    @Override
    public void showInterstitial() {
        ads.showInterstitial();
    }

    @Override
    public boolean isRewardedReady() {
        return ads.isRewardedReady();
    }

    @Override
    public int getRemoteInt(String name, int defaultValue){
        // Returns defaultValue when the key yields an empty string, when the text is not an
        // integer, or when remoteConfig is still null. Example: "120000" parses to 120000, while
        // "2m" throws NumberFormatException and gives the default.
        try {
        String result = remoteConfig.getString(name);
        if(result.equals("")) return defaultValue;
        int value = Integer.parseInt(result);
        Log.i("test", name + "=" + value + " str:" + result);
        return value;
        } catch (Exception e) {

        }
        return defaultValue;
    }

    @Override
    public void onScreenChanged(String key) {
    }

    @Override
    public void onGameStarted() {
    }

    public void initAnalytics(){
        try {
        analytics = FirebaseAnalytics.getInstance(launcher);
        } catch (Exception e) {
        }
    }

    public void initRemoteConfig(){
        try {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.setConfigSettingsAsync(configSettings);
        // The resource defaults apply until a fetch is activated; the outcome is only logged, and
        // cached values younger than 3600 seconds are reused instead of fetched again.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(launcher, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            task.getResult().booleanValue();
                            Log.i("remoteconfig", "ok");
                        } else {
                            Log.i("remoteconfig", "false");
                        }
                    }
                });
        } catch (Exception e) {
        }
    }
    public void initOptions(){
    }
    public void initExtras(){
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigChanged(Configuration newConfig){
    }

    /**
     * The container must be the content view before ads.setup receives it; ads.setup starts the
     * consent request before analytics and remote config are initialized.
     */
    public void attachView(View gameView){
        container = new FrameLayout(launcher);
        container.addView(gameView);
        launcher.setContentView(container);
        ads.setup(launcher, this, container);
        initAnalytics();
        initExtras();
        initRemoteConfig();
        initOptions();
    }

    public void onResume(){
    }

    public void onPause(){
    }

    public void onDestroy() {
    }

}
