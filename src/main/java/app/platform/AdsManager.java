/*
 * Loads and shows full-screen interstitial and rewarded ads with the Google Mobile Ads SDK once
 * the User Messaging Platform allows ad requests. setup stores the activity and platform and calls
 * requestConsent, which reaches initMobileAds either at once, from consent stored earlier, or
 * after the consent form closes; the SDK's init callback then starts the first interstitial and
 * rewarded loads. Each ad refills its low slot by reloading after dismissal, a show failure or a
 * failed load. The show methods run on the UI thread, prefer a high slot over a low one, and
 * rewarded results reach callers through the shared pendingReward field.
 */
package app.platform;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import app.api.PlatformApi;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import timing.Scheduler;

public class AdsManager {
    public Activity activity;
    public PlatformApi platform;
    public FrameLayout container;
    /**
     * The show methods prefer the high slot over the low one; the loads here fill only the low
     * slot, which is set back to null as soon as its ad starts showing so one ad is not shown
     * twice.
     */
    public InterstitialAd lowInterstitial,highInterstitial;
    /**
     * Set when an interstitial load starts and cleared when one fails; showInterstitial starts a
     * load only while it is false.
     */
    public boolean interstitialLoading = false;
    public RewardedAd lowRewarded,highRewarded;
    /**
     * rewardedLoading follows the same rule for rewarded loads; rewardedLoaded is true after a
     * successful load and false after a failed one.
     */
    public boolean rewardedLoading = false, rewardedLoaded;
    /**
     * Consecutive rewarded load failures, reset to 0 on success; onAdFailedToLoad turns this count
     * into the retry delay.
     */
    public int rewardedRetryCount = 0;
    /**
     * Milliseconds of the last interstitial load start or show; showInterstitial compares the time
     * elapsed since then with the remote fullscreenTime.
     */
    public long lastInterstitialTime;
    /**
     * isRewardedReady posts a new load only when more than 60000 ms have passed since this time.
     */
    public long lastRewardedCheck = 0;
    public ConsentInformation consentInfo;
    /**
     * Callback of the rewarded ad being shown; the first of reward, dismissal or show failure to
     * fire reports through it and sets it to null, so a reward followed by dismissal gives the
     * caller true once and no false.
     */
    public PlatformApi.Callback pendingReward = null;
    public AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * Delay handed to Scheduler.schedule by runDelayed, which spaces out retries after failed
     * interstitial loads.
     */
    public float retryDelay = 30;

    /**
     * Must run before anything else here, since every load, show and consent call uses activity
     * and showInterstitial uses platform.
     */
    public void setup(Activity activity, PlatformApi platform, FrameLayout container){
        this.activity = activity;
        this.platform = platform;
        this.container = container;
        requestConsent();
    }
    public void initMobileAds() {
        // initMobileAds can be reached both directly from requestConsent and from the consent form
        // listener; getAndSet returns the old value, so only the first caller sees false and
        // initializes the SDK.
        if (initStarted.getAndSet(true)){
            return;
        }
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The first automatic loads start only from this completion callback, once the SDK
                // has finished initializing.
                loadInterstitial();
                loadRewarded();
            }
        });

    }

    /**
     * Requests one interstitial into lowInterstitial; the load callback attaches a full-screen
     * callback that reloads after dismissal or a show failure, and a failed load retries after
     * retryDelay, so the slot refills without any caller action.
     */
    public void loadInterstitial() {
        Log.d("ZenAds", "fullscreen low init");
        interstitialLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        // Stamped at load start as well as at show, so no interstitial appears until more than
        // fullscreenTime ms after this request began.
        lastInterstitialTime = System.currentTimeMillis();
        InterstitialAd
                .load(
                        activity,
                        "YOUR_INTERSTITIAL_AD_UNIT_ID",
                        adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                Log.d("ZenAds", "fullscreen low loaded");
                                lowInterstitial = ad;
                                lowInterstitial.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                Log.d("ZenAds",
                                                        "onAdDismissedFullScreenContent");
                                               loadInterstitial();
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                Log.d("ZenAds",
                                                        "onAdFailedToShowFullScreenContent");
                                                loadInterstitial();
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                Log.d("ZenAds",
                                                        "onAdShowedFullScreenContent");
                                                // Clearing the slot as the ad appears stops
                                                // showInterstitial from showing it again; the next
                                                // load waits for dismissal or a show failure.
                                                lowInterstitial = null;
                                            }
                                        });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.i("ZenAds", loadAdError.getMessage());

                                lowInterstitial = null;
                                // With the flag cleared, a showInterstitial call can start its own
                                // load before the delayed retry fires.
                                interstitialLoading = false;
                                runDelayed(()-> {
                                    loadInterstitial();
                                });
                            }
                        }

                );
    }

    /**
     * Requests one rewarded ad into lowRewarded with the same self-refilling callbacks as
     * loadInterstitial, but a failed load backs off by rewardedRetryCount instead of retryDelay.
     */
    public void loadRewarded() {
        Log.d("ZenAds", "video low init");
        rewardedLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd
                .load(
                        activity,
                        "YOUR_REWARDED_AD_UNIT_ID",
                        adRequest,
                        new RewardedAdLoadCallback() {
                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                Log.d("ZenAds", "video low load");
                                rewardedRetryCount = 0;
                                rewardedLoaded = true;
                                lowRewarded = ad;
                                lowRewarded.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                Log.d("ZenAds",
                                                        "onAdDismissedFullScreenContent");
                                                // pendingReward is still set here only when no
                                                // reward was earned, since onUserEarnedReward clears
                                                // it; the caller then gets false once.
                                                if (pendingReward != null) {
                                                    pendingReward.onResult( false);
                                                    pendingReward = null;
                                                }
                                                loadRewarded();
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                Log.d("ZenAds",
                                                        "onAdFailedToShowFullScreenContent");
                                                if (pendingReward != null) {
                                                    pendingReward.onResult( false);
                                                    pendingReward = null;
                                                }
                                                loadRewarded();
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                Log.d("ZenAds",
                                                        "onAdShowedFullScreenContent");
                                                // Cleared as the ad appears so showRewarded and
                                                // isRewardedReady cannot offer the same ad again.
                                                lowRewarded = null;
                                            }
                                        });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.i("ZenAds", loadAdError.getMessage());
                                lowRewarded = null;
                                rewardedLoaded = false;
                                rewardedLoading = false;


                                rewardedRetryCount++;

                                // Delays grow with failures: counts 1, 2 and 3 give 10, 20 and 30,
                                // the fourth failure jumps the count to 10 for a delay of 100, and
                                // each later failure makes 11, which is set back to 10, so the
                                // delay stays at 100 until a load succeeds.
                                if (rewardedRetryCount > 3)
                                    rewardedRetryCount = 10;

                                Scheduler
                                        .schedule(
                                                new Scheduler.DelayedTask() {
                                                    public void run() {
                                                        // The reload is posted to the UI thread through the
                                                        // activity rather than run inside the Scheduler
                                                        // task.
                                                        activity.runOnUiThread(
                                                                new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // load the ad again
                                                                        loadRewarded();

                                                                        Log.d("ZenAds",
                                                                                "onRewardedVideoAdFailedToLoad LoadAdsAgain after " +
                                                                                        rewardedRetryCount *
                                                                                                5
                                                                        );
                                                                    }
                                                                }
                                                        );
                                                    }
                                                },
                                                (rewardedRetryCount * 10)
                                        );

                            }
                        }
                );
    }

    /**
     * True when a high ad exists or a low ad is loaded. As a side effect it posts a load to the UI
     * thread when none is running and more than 60000 ms have passed since lastRewardedCheck; the
     * return value reflects only the slots at call time, not that posted load.
     */
    public boolean isRewardedReady() {
        if(highRewarded!=null) return true;
        if (!rewardedLoading && System.currentTimeMillis() - lastRewardedCheck > 60000)
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            loadRewarded();
                        }
                    }
            );
        return lowRewarded != null;
    }

    public void showInterstitial() {
        // Read on the calling thread before posting; getRemoteInt falls back to 100000 ms when
        // remote config has no integer for this key.
        final long fullscreenTime = platform.getRemoteInt("fullscreenTime", 100000);
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Example: with fullscreenTime 100000 and the last stamp 60000 ms ago,
                        // nothing happens, not even a reload; only after the interval has passed
                        // does an empty slot trigger loadInterstitial.
                        if (System.currentTimeMillis() - lastInterstitialTime > fullscreenTime){
                            if (highInterstitial != null) {
                                highInterstitial.show(activity);
                                lastInterstitialTime = System.currentTimeMillis();
                                Log.d("ZenAds", "fullscreenshow high");
                                platform.logEvent("fullscreenshow_high");
                            } else if (lowInterstitial != null) {
                                lowInterstitial.show(activity);
                                lastInterstitialTime = System.currentTimeMillis();
                                Log.d("ZenAds", "fullscreenshow low");
                                platform.logEvent("fullscreenshow");
                            } else {
                                if(!interstitialLoading) loadInterstitial();
                                Log.d("ZenAds", "The interstitial ad wasn't ready yet.");
                            }
                        }
                    }
                }
        );
    }

   /**
    * The callback gets true when a reward is earned and false on dismissal without a reward, when
    * the ad fails to show or when no ad is ready. Null is accepted on every path.
    */
   public void showRewarded(PlatformApi.Callback callback) {
        // pendingReward is replaced by each show; the reward listener and the full-screen callback
        // both read it, so whichever reports first clears it for the other.
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (highRewarded != null) {
                            Log.d("ZenAds", "video high show");
                            pendingReward = callback;
                            highRewarded.show(activity, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    if (pendingReward != null) {
                                        pendingReward.onResult( true);
                                        platform.logEvent("videoReward_show");
                                        pendingReward = null;
                                    }
                                }
                            });
                        } else
                        if (lowRewarded != null) {
                            Log.d("ZenAds", "video low show");
                            pendingReward = callback;
                            lowRewarded.show(activity, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    if (pendingReward != null) {
                                        pendingReward.onResult( true);
                                        platform.logEvent("videoReward_show");
                                        pendingReward = null;
                                    }
                                }
                            });
                        } else {
                            Log.d("ZenAds", "video not ready");
                            if (!rewardedLoading) loadRewarded();
                            // With both slots empty the caller gets false at once, and clearing
                            // pendingReward means a callback still waiting from an earlier show no
                            // longer gets a result.
                            if (callback != null) callback.onResult( false);
                            pendingReward = null;
                        }
                    }
                }
        );
    }

    /**
     * Runs the task once after retryDelay, inside the Scheduler task itself rather than posted to
     * the UI thread.
     */
    public void runDelayed(final Runnable task) {
        Scheduler.schedule(
                new Scheduler.DelayedTask() {
                    public void run() {
                         task.run();
                    }
                },
          retryDelay);
    }

    public void requestConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        // The update is asynchronous: on success the form is loaded and shown only if required,
        // and ads start once it closes and canRequestAds allows them; a failed update is only
        // logged.
        consentInfo.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                activity,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(FormError formError) {
                                        if (formError != null) {
                                            Log.w("ZenAds", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                                        }
                                        // A form error is logged but does not block
                                        // initialization; only canRequestAds decides.
                                        if (consentInfo.canRequestAds()) {
                                            initMobileAds();
                                        }
                                    }
                                }
                        );
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Log.w("ZenAds", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                    }
                });
        // Checked right after the asynchronous request starts, so consent stored from an earlier
        // session starts the SDK without waiting; initStarted keeps a later call from the form
        // listener from initializing twice.
        if (consentInfo.canRequestAds()) {
            initMobileAds();
        }
    }
}
