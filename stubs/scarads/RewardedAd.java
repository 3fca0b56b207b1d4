// Stand-in for the ad SDK's rewarded ad (invented name) that loads with its placement's cached query info.
package scarads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import adcore.AdObject;
import adcore.AdSource;
import adcore.AdUnitInfo;
import adcore.RewardedAdListener;
import resource.AdType;
import resource.Link;

public class RewardedAd extends AdObject {
   public final QueryInfo queryInfo;
   public final AdSource<AdUnitInfo> handler;

   public RewardedAd(Context context, QueryInfo queryInfo, Link link, AdSource<AdUnitInfo> handler, RewardedAdListener listener) {
      super(context, link, listener, AdType.REWARDED);
      this.queryInfo = queryInfo;
      this.handler = handler;
   }

   @Override
   protected AdRequest request() {
      return queryRequest(queryInfo, handler);
   }
}
