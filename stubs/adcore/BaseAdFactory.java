// Stand-in for the ad SDK's adapter base, cached-query variant (invented name): error handler, signal collector, loaded ads.
package adcore;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import querying.QueryGenerator;
import resource.Link;

public abstract class BaseAdFactory {
   /** Collects the query info that the loads read; a caller starts it for each placement. */
   public QueryGenerator signalCollector;
   public AdSource<AdUnitInfo> callbackHandler;
   /** Loaded ads by placement name. */
   public Map<String, AdObject> loadedAds = new ConcurrentHashMap<>();

   public BaseAdFactory(AdSource<AdUnitInfo> handler) {
      this.callbackHandler = handler;
   }

   public abstract void loadRewardedAd(Context context, Link link, RewardedAdListener listener);

   public abstract void loadInterstitialAd(Context context, Link link, InterstitialAdListener listener);

   public abstract void loadBannerAd(Context context, RelativeLayout container, Link link, int width, int height, BannerAdListener listener);
}
