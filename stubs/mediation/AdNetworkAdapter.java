// Stand-in for the ad SDK's adapter base under a third invented name: error handler, signal provider, loaded ads.
package mediation;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adcore.AdObject;
import querying.QueryGenerator;
import resource.Link;

public abstract class AdNetworkAdapter {
   public QueryGenerator signalProvider;
   public NetworkFactory<NetworkParams> config;
   /** Loaded ads by placement name. */
   public Map<String, AdObject> loadedAds = new ConcurrentHashMap<>();

   public AdNetworkAdapter(NetworkFactory<NetworkParams> config) {
      this.config = config;
   }

   public abstract void loadInterstitial(Context context, Link link, InterstitialLoadListener listener);

   public abstract void showBanner(Context context, RelativeLayout container, Link link, int width, int height, BannerListener listener);

   public abstract void loadNative(Context context, Link link, NativeLoadListener listener);
}
