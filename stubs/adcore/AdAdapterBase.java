// Stand-in for the ad SDK's adapter base, request-factory variant (invented name): error handler, signal generator, loaded ads.
package adcore;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import querying.QueryGenerator;
import resource.Link;

public abstract class AdAdapterBase {
   public QueryGenerator generator;
   public ErrorHandler<AdError> listener;
   /** Loaded ads by placement name. */
   public Map<String, AdObject> adMap = new ConcurrentHashMap<>();

   public AdAdapterBase(ErrorHandler<AdError> listener) {
      this.listener = listener;
   }

   public abstract void loadInterstitialAd(Context context, Link link, InterstitialListener callback);

   public abstract void loadBannerAd(Context context, RelativeLayout container, Link link, int width, int height, BannerListener callback);

   public abstract void loadLargeAd(Context context, Link link, LargeAdListener callback);
}
