// Stand-in for the ad SDK's interstitial ad under another invented name (the same as adformat.InterstitialAd).
package formats;

import android.content.Context;

import mediation.InterstitialLoadListener;
import mediation.NetworkFactory;
import mediation.NetworkParams;
import resource.Link;
import sdk.SdkSettings;

public class InterstitialAd extends adformat.InterstitialAd {
   public InterstitialAd(Context context, SdkSettings settings, Link link, NetworkFactory<NetworkParams> handler, InterstitialLoadListener listener) {
      super(context, settings, link, handler, listener);
   }
}
