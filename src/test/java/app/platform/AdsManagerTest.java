/*
 * Tests AdsManager with a stub PlatformApi and a real Activity, driving time through the main
 * looper. Consent is gathered before ad initialization starts, and rewarded and interstitial ads
 * load about a second later. A rewarded show calls back on the main looper with its outcome, and
 * interstitials are rate-limited by a fullscreen time read through getRemoteInt.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import app.api.PlatformApi;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that AdsManager's System.currentTimeMillis() follows the looper's clock.
@Config(instrumentedPackages = "app.platform")
public class AdsManagerTest {
   Activity activity;
   AdsManager ads = new AdsManager();
   List<String> events = new ArrayList<>();
   List<Object> results = new ArrayList<>();

   @Before
   public void setUp() {
      // setup() takes the activity through create, start and resume before AdsManager receives it.
      activity = Robolectric.buildActivity(Activity.class).setup().get();
      // Logs events and answers getRemoteInt with its default, as AndroidPlatform does before a fetch.
      PlatformApi platform = (PlatformApi) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {PlatformApi.class}, (proxy, method, args) -> {
               // Only logEvent is recorded; every method other than getRemoteInt returns null.
               if (method.getName().equals("logEvent")) events.add((String) args[0]);
               return method.getName().equals("getRemoteInt") ? args[1] : null;
            });
      ads.setup(activity, platform, new FrameLayout(activity));
   }

   /**
    * Advances the main looper's clock by ms and runs whatever falls due; idle(0) runs only what is
    * already due.
    */
   void idle(long ms) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
   }

   @Test
   public void consentComesBeforeAdsThenBothLoad() {
      // Nothing runs until the looper does, so right after setup there is no init and no ad.
      assertFalse(ads.initStarted.get());
      assertNull(ads.lowRewarded);
      idle(0);
      // One idle pass is enough for consent to allow ads and for init to start.
      assertTrue(ads.consentInfo.canRequestAds());
      assertTrue(ads.initStarted.get());
      // The ads need the extra simulated second to load.
      idle(1000);
      assertNotNull(ads.lowInterstitial);
      assertNotNull(ads.lowRewarded);
   }

   @Test
   public void rewardedAnswersTrueOnRewardOnTheMainLooperAndFalseWithNoAd() {
      assertFalse(ads.isRewardedReady());
      idle(1000);
      assertTrue(ads.isRewardedReady());
      PlatformApi.Callback callback = success -> {
         results.add(success);
         results.add(Looper.myLooper() == Looper.getMainLooper());
      };
      // The first show earns the reward: the callback gets true on the main looper, and the show
      // event is logged.
      ads.showRewarded(callback);
      idle(0);
      assertEquals(List.of(true, true), results);
      assertEquals(List.of("videoReward_show"), events);
      // The shown ad is gone; until the next one loads, a show answers false.
      assertFalse(ads.isRewardedReady());
      results.clear();
      ads.showRewarded(callback);
      idle(0);
      // A false answer is also delivered on the main looper.
      assertEquals(List.of(false, true), results);
      idle(1000);
      assertTrue(ads.isRewardedReady());
      // An ad that fails to display answers false, and a fresh one loads in its place.
      ads.lowRewarded.shown = true;
      results.clear();
      ads.showRewarded(callback);
      idle(1000);
      ads.showRewarded(callback);
      idle(0);
      // false comes from the ad that failed to display, then true from the ad loaded in its place;
      // each is paired with the main-looper check.
      assertEquals(List.of(false, true, true, true), results);
   }

   @Test
   public void interstitialShowsAtMostOncePerFullscreenTime() {
      idle(1000);
      // Too soon after startup for the fullscreen time, so nothing is shown or logged.
      ads.showInterstitial();
      idle(0);
      assertTrue(events.isEmpty());
      // The 100000 ms waits exceed the interval, which is whatever default AdsManager passes to
      // getRemoteInt, because the stub returns that default.
      idle(100000);
      ads.showInterstitial();
      idle(0);
      assertEquals(List.of("fullscreenshow"), events);
      idle(1000);
      assertNotNull(ads.lowInterstitial);
      // A new ad has loaded, but the interval counts from the last show, so no second event is
      // logged.
      ads.showInterstitial();
      idle(0);
      assertEquals(1, events.size());
      idle(100000);
      ads.showInterstitial();
      idle(0);
      assertEquals(2, events.size());
      // An ad that fails to display is replaced by a fresh one.
      idle(1000);
      ads.lowInterstitial.shown = true;
      idle(100000);
      // shown was forced true before this show, and a second later lowInterstitial.shown is false
      // again, which means the ad was replaced.
      ads.showInterstitial();
      idle(1000);
      assertFalse(ads.lowInterstitial.shown);
   }
}
