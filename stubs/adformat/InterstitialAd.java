// Stand-in for the ad SDK's interstitial ad (invented name) that loads with a request from the request factory.
package adformat;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import adcore.AdError;
import adcore.AdObject;
import adcore.ErrorHandler;
import adcore.InterstitialListener;
import ads3.AdRequestFactory;
import resource.AdType;
import resource.Link;

public class InterstitialAd extends AdObject {
   public final AdRequestFactory factory;

   public InterstitialAd(Context context, AdRequestFactory factory, Link link, ErrorHandler<? extends AdError> handler, InterstitialListener listener) {
      super(context, link, listener, AdType.INTERSTITIAL);
      this.factory = factory;
   }

   @Override
   protected AdRequest request() {
      return factory.buildRequestWithAdString(link.getType());
   }
}
