// Stand-in for the ad SDK's banner ad (invented name) that loads into a layout with a request from the request factory.
package adformat;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;

import adcore.AdError;
import adcore.AdObject;
import adcore.BannerListener;
import adcore.ErrorHandler;
import ads3.AdRequestFactory;
import resource.AdType;
import resource.Link;

public class BannerAd extends AdObject {
   public final AdRequestFactory factory;

   public BannerAd(Context context, RelativeLayout container, AdRequestFactory factory, Link link, int width, int height,
         ErrorHandler<? extends AdError> handler, BannerListener listener) {
      super(context, link, listener, AdType.BANNER);
      this.factory = factory;
      this.container = container;
      this.width = width;
      this.height = height;
   }

   @Override
   protected AdRequest request() {
      return factory.buildRequestWithAdString(link.getType());
   }
}
