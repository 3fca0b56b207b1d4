/*
 * Tests AndroidPlatform as AndroidLauncher wires it up. After the activity is set up and the
 * looper idles for a second, the platform is the shared GameApp.platform and sits in a frame under
 * the content view. Its ads are loaded and its analytics and remote config exist. Events reach
 * analytics with level numbers appended, and remote ints come from the defaults or the caller's
 * fallback.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.game.AndroidLauncher;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AndroidPlatformTest {
   ActivityController<AndroidLauncher> launch;
   AndroidLauncher launcher;
   AndroidPlatform platform;

   @Before
   public void setUp() {
      launch = Robolectric.buildActivity(AndroidLauncher.class).setup();
      launcher = launch.get();
      platform = launcher.controller;
      // One simulated second lets the ads load, as AdsManagerTest shows.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
   }

   @Test
   public void startUpShowsTheGameInAFrameWithAdsAnalyticsAndRemoteConfig() {
      assertSame(platform, GameApp.platform);
      // The platform's container is the first child of the activity's content view and holds
      // exactly one child.
      assertSame(platform.container, ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0));
      assertEquals(1, platform.container.getChildCount());
      assertNotNull(platform.ads.lowRewarded);
      assertNotNull(platform.ads.lowInterstitial);
      assertSame(FirebaseAnalytics.getInstance(launcher), platform.analytics);
      assertNotNull(platform.remoteConfig);
   }

   @Test
   public void eventsReachAnalytics() {
      List<String> events = platform.analytics.events;
      events.clear();
      // Level events get the level number appended after an underscore; plain events pass through
      // unchanged, including those sent through GameApp.platform.track.
      platform.logLevelStart(3);
      platform.logLevelCompleted(3);
      platform.logLevelFailed(4);
      platform.logEvent("fullscreenshow");
      GameApp.platform.track("shopOpen");
      assertEquals(List.of("level_start_3", "level_completed_3", "level_failed_4", "fullscreenshow", "shopOpen"), events);
   }

   @Test
   public void remoteIntComesFromTheDefaultsElseTheCallersDefault() {
      // fullscreenTime is found in the remote config defaults and wins over the caller's 5; an
      // unknown key yields the caller's 7.
      assertEquals(100000, platform.getRemoteInt("fullscreenTime", 5));
      assertEquals(7, platform.getRemoteInt("noSuchKey", 7));
   }

   @Test
   public void lifecyclePassesThroughAndFocusGoesImmersive() {
      // The activity must survive pause and resume; on gaining focus the decor view's system UI
      // visibility must equal the exact flag value asserted, and the full teardown must not throw.
      launch.pause().resume();
      launcher.onWindowFocusChanged(true);
      assertEquals(5894, launcher.getWindow().getDecorView().getSystemUiVisibility());
      launch.pause().stop().destroy();
   }
}
