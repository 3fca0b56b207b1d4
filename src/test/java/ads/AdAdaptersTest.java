/*
 * Robolectric tests for three ad loaders, AdFactory, AdNetworkAdapter and AdProvider, that load
 * rewarded, interstitial and banner placements described by Link objects. Each test queues loads,
 * runs the main looper so their callbacks fire, then checks the callback order, which ads are kept
 * by placement name, the banner view in the container, and the errors sink. AdFactory alone needs
 * query info collected for each placement before it will load.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads2.AdNetworkAdapter;
import app.ads.adapter.AdProvider;
import resource.AdType;
import resource.Link;

@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {
   final Context context = RuntimeEnvironment.getApplication();
   final RelativeLayout container = new RelativeLayout(context);
   /**
    * Sinks fed through method references: errors collects whatever a loader reports, and events
    * records callbacks in the order they fire.
    */
   final List<Object> errors = new ArrayList<>();
   final List<String> events = new ArrayList<>();
   /**
    * Loaded ads are looked up by each Link's first argument, the placement name; banner uses the
    * two-argument constructor.
    */
   final Link video = new Link("video", "q1", "unit-video", "ad-string", 30000);
   final Link full = new Link("full", "q2", "unit-full", "ad-string", null);
   final Link banner = new Link("banner", "q3");

   /**
    * Runs the main-looper tasks that fall due within one simulated second, which is long enough
    * for every queued load to call back.
    */
   static void idle() {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
   }

   @Test
   public void adFactoryLoadsWithTheCollectedQueryInfo() {
      AdFactory factory = new AdFactory(errors::add);
      // Query info is collected for every placement, under REWARDED even for the interstitial and
      // banner, before any load, because AdFactory refuses a placement without it, as the next
      // test shows.
      for (Link link : new Link[] {video, full, banner}) {
         factory.signalCollector.generateQueryInfo(context, link.getName(), AdType.REWARDED, (unit, query) -> events.add("signal " + unit), errors::add);
      }
      idle();
      factory.loadRewardedAd(context, video, () -> events.add("rewarded"));
      factory.loadInterstitialAd(context, full, () -> events.add("interstitial"));
      factory.loadBannerAd(context, container, banner, 320, 50, () -> events.add("banner"));
      idle();
      // Signals arrive in request order, but the banner's callback fires before the rewarded and
      // interstitial ones even though the banner was requested last.
      assertEquals(List.of("signal video", "signal full", "signal banner", "banner", "rewarded", "interstitial"), events);
      assertTrue(factory.loadedAds.get("video").ad instanceof RewardedAd);
      assertTrue(factory.loadedAds.get("full").ad instanceof InterstitialAd);
      // Banners are placed straight into the container at the requested width and are never kept
      // in loadedAds.
      assertFalse(factory.loadedAds.containsKey("banner"));
      assertEquals(320, container.getChildAt(0).getLayoutParams().width);
      assertTrue(errors.isEmpty());
   }

   @Test
   public void adFactoryReportsAPlacementWithoutQueryInfo() {
      AdFactory factory = new AdFactory(errors::add);
      // No signal was collected, so the load fails with an AdError naming the placement, makes no
      // callback and stores nothing.
      factory.loadRewardedAd(context, video, () -> events.add("rewarded"));
      idle();
      assertEquals(1, errors.size());
      assertEquals("No query info for placement video", ((adcore.AdError) errors.get(0)).getMessage());
      assertTrue(events.isEmpty());
      assertTrue(factory.loadedAds.isEmpty());
   }

   @Test
   public void networkAdapterLoadsThroughItsRequestFactory() {
      // AdNetworkAdapter needs no collected query info; the string becomes its request agent, as
      // QuerySignalsTest checks.
      AdNetworkAdapter adapter = new AdNetworkAdapter(errors::add, "agent-2.1");
      adapter.loadLargeAd(context, video, () -> events.add("large"));
      adapter.loadInterstitialAd(context, full, () -> events.add("interstitial"));
      adapter.loadBannerAd(context, container, banner, 320, 50, () -> events.add("banner"));
      idle();
      // Same order as AdFactory with the banner first; loadLargeAd keeps a RewardedAd under the
      // video placement, and only the two full-screen ads are kept.
      assertEquals(List.of("banner", "large", "interstitial"), events);
      assertTrue(adapter.adMap.get("video").ad instanceof RewardedAd);
      assertTrue(adapter.adMap.get("full").ad instanceof InterstitialAd);
      assertEquals(2, adapter.adMap.size());
      assertEquals(1, container.getChildCount());
   }

   @Test
   public void providerLoadsThroughItsSettings() {
      // AdProvider follows AdNetworkAdapter under other method names: loadNative yields a
      // RewardedAd and showBanner adds one child view.
      AdProvider provider = new AdProvider(errors::add, "agent-2.3");
      provider.loadNative(context, video, () -> events.add("native"));
      provider.loadInterstitial(context, full, () -> events.add("interstitial"));
      provider.showBanner(context, container, banner, 320, 50, () -> events.add("banner"));
      idle();
      assertEquals(List.of("banner", "native", "interstitial"), events);
      assertTrue(provider.loadedAds.get("video").ad instanceof RewardedAd);
      assertTrue(provider.loadedAds.get("full").ad instanceof InterstitialAd);
      assertEquals(2, provider.loadedAds.size());
      assertEquals(1, container.getChildCount());
   }
}
