// Stand-in for the ad SDK's rewarded-slot ad under another invented name (the same as adformat.LargeAd).
package formats;

import android.content.Context;

import mediation.NativeLoadListener;
import mediation.NetworkFactory;
import mediation.NetworkParams;
import resource.Link;
import sdk.SdkSettings;

public class NativeAd extends adformat.LargeAd {
   public NativeAd(Context context, SdkSettings settings, Link link, NetworkFactory<NetworkParams> handler, NativeLoadListener listener) {
      super(context, settings, link, handler, listener);
   }
}
