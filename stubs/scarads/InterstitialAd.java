// Stand-in for the ad SDK's interstitial ad (invented name) that loads with its placement's cached query info.
package scarads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import adcore.AdObject;
import adcore.AdSource;
import adcore.AdUnitInfo;
import adcore.InterstitialAdListener;
import resource.AdType;
import resource.Link;

public class InterstitialAd extends AdObject {
   public final QueryInfo queryInfo;
   public final AdSource<AdUnitInfo> handler;

   public InterstitialAd(Context context, QueryInfo queryInfo, Link link, AdSource<AdUnitInfo> handler, InterstitialAdListener listener) {
      super(context, link, listener, AdType.INTERSTITIAL);
      this.queryInfo = queryInfo;
      this.handler = handler;
   }

   @Override
   protected AdRequest request() {
      return queryRequest(queryInfo, handler);
   }
}
