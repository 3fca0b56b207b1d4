// Stand-in for the ad SDK's banner ad (invented name) that loads into a layout with its placement's cached query info.
package scarads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import adcore.AdObject;
import adcore.AdSource;
import adcore.AdUnitInfo;
import adcore.BannerAdListener;
import resource.AdType;
import resource.Link;

public class BannerAd extends AdObject {
   public final QueryInfo queryInfo;
   public final AdSource<AdUnitInfo> handler;

   public BannerAd(Context context, QueryInfo queryInfo, RelativeLayout container, Link link, int width, int height,
         AdSource<AdUnitInfo> handler, BannerAdListener listener) {
      super(context, link, listener, AdType.BANNER);
      this.queryInfo = queryInfo;
      this.handler = handler;
      this.container = container;
      this.width = width;
      this.height = height;
   }

   @Override
   protected AdRequest request() {
      return queryRequest(queryInfo, handler);
   }
}
