/*
 * Tests how requests are built and query signals collected: the request factory's agent, extras
 * and ad string; signal generation for a placement or an ad format in both generator classes;
 * failure forwarding; and the mapping from AdType to AdFormat. Signal callbacks are drained by
 * running the main looper.
 */
package ads.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads2.AdNetworkAdapter;
import ads3.AdRequestFactory;
import app.ads.adapter.AdProvider;
import app.ads.bidding.BiddingSignalProvider;
import querying.QueryCallbackWrapper;
import resource.AdType;

@RunWith(RobolectricTestRunner.class)
public class QuerySignalsTest {
   final Context context = RuntimeEnvironment.getApplication();
   final List<String> results = new ArrayList<>();

   /**
    * Success callback: each query must be non-empty, and only the unit is recorded so that the
    * order of results can be checked.
    */
   void collect(String unit, String query) {
      assertFalse(query.isEmpty());
      results.add(unit);
   }

   @Test
   public void requestsCarryAgentExtrasAndAdString() {
      // Takes null where AdAdaptersTest passes its error sink; the adapter is built only to reach
      // its request factory.
      AdRequestFactory factory = new AdNetworkAdapter(null, "agent-2.1").requestFactory;
      AdRequest plain = factory.buildRequest();
      AdRequest withAd = factory.buildRequestWithAdString("ad-string");
      // Every request carries the agent string and an AdMobAdapter extras bundle; only
      // buildRequestWithAdString sets the ad string.
      assertEquals("agent-2.1", plain.getRequestAgent());
      assertNotNull(plain.getNetworkExtrasBundle(AdMobAdapter.class));
      assertNull(plain.getAdString());
      assertEquals("agent-2.1", withAd.getRequestAgent());
      assertEquals("ad-string", withAd.getAdString());
   }

   @Test
   public void generatorMakesASignalForAPlacementOrAFormat() {
      QueryInfoGenerator generator = (QueryInfoGenerator) new AdNetworkAdapter(null, "agent-2.1").generator;
      // Failures also go to results, so any failure message would break the list check below.
      generator.generateQueryInfo(context, "placement-1", AdType.BANNER, this::collect, results::add);
      generator.generateQueryInfoForFormat(context, AdType.REWARDED, this::collect, results::add);
      shadowOf(Looper.getMainLooper()).idle();
      // A placement signal reports the placement name and a format signal reports the generator's
      // ad unit for that format, in request order.
      assertEquals(List.of("placement-1", generator.getAdUnitId(AdType.REWARDED)), results);
   }

   @Test
   public void biddingProviderMakesASignalForAFormat() {
      BiddingSignalProvider provider = (BiddingSignalProvider) new AdProvider(null, "agent-2.3").signalProvider;
      provider.generateForFormat(context, AdType.INTERSTITIAL, this::collect, results::add);
      provider.generate(context, "placement-2", AdType.REWARDED, this::collect, results::add);
      shadowOf(Looper.getMainLooper()).idle();
      // BiddingSignalProvider behaves the same way under the names generateForFormat, generate and
      // unitIdFor.
      assertEquals(List.of(provider.unitIdFor(AdType.INTERSTITIAL), "placement-2"), results);
   }

   @Test
   public void aFailedQueryReachesTheFailureCallback() {
      // onFailure passes its message to the wrapper's failure callback and never calls collect.
      new QueryInfoCallback("placement-1", new QueryCallbackWrapper<>(this::collect, results::add)).onFailure("no fill");
      assertEquals(List.of("no fill"), results);
   }

   @Test
   public void bothGeneratorsMapEachAdTypeToItsFormat() {
      QueryInfoGenerator generator = new QueryInfoGenerator(null);
      BiddingSignalProvider provider = new BiddingSignalProvider(null);
      // AdFormat.valueOf throws IllegalArgumentException for any AdType without a same-named
      // format, so the loop also proves every type has one.
      for (AdType type : AdType.values()) {
         assertEquals(AdFormat.valueOf(type.name()), generator.toAdFormat(type));
         assertEquals(AdFormat.valueOf(type.name()), provider.toAdFormat(type));
      }
   }
}
