// Stand-in for the ad SDK's ad object base (invented name): builds the request, loads the ad, reports to the listener.
package adcore;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import resource.AdType;
import resource.Link;
import resource.LoadCallback;

public abstract class AdObject {
   public final Context context;
   public final Link link;
   public final LoadCallback listener;
   public final AdType format;
   public RelativeLayout container;
   public int width;
   public int height;
   /** The loaded ad; for a banner, the view placed in its container. */
   public Object ad;

   protected AdObject(Context context, Link link, LoadCallback listener, AdType format) {
      this.context = context;
      this.link = link;
      this.listener = listener;
      this.format = format;
   }

   /** The request to load with, or null when none can be made (the error has been reported). */
   protected abstract AdRequest request();

   /** A request for the placement's ad string, made only when the placement's query info was collected. */
   protected AdRequest queryRequest(QueryInfo queryInfo, ErrorHandler<AdUnitInfo> handler) {
      if (queryInfo == null) {
         handler.handleError(new AdUnitInfo("No query info for placement " + link.getName()));
         return null;
      }
      return new AdRequest.Builder().setAdString(link.getType()).build();
   }

   public void load(final LoadCallback callback) {
      AdRequest request = request();
      if (request == null) {
         return;
      }
      if (format == AdType.REWARDED) {
         RewardedAd.load(context, link.getUrl(), request, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd loaded) {
               loaded(loaded, callback);
            }
         });
      } else if (format == AdType.INTERSTITIAL) {
         InterstitialAd.load(context, link.getUrl(), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
               loaded(loaded, callback);
            }
         });
      } else {
         View view = new View(context);
         container.addView(view, new RelativeLayout.LayoutParams(width, height));
         loaded(view, callback);
      }
   }

   void loaded(Object loaded, LoadCallback callback) {
      ad = loaded;
      listener.onAdLoaded();
      if (callback != null) {
         callback.onAdLoaded();
      }
   }
}
