// Stand-in for the ad SDK's banner ad under another invented name (the same as adformat.BannerAd).
package formats;

import android.content.Context;
import android.widget.RelativeLayout;

import mediation.BannerListener;
import mediation.NetworkFactory;
import mediation.NetworkParams;
import resource.Link;
import sdk.SdkSettings;

public class BannerAd extends adformat.BannerAd {
   public BannerAd(Context context, RelativeLayout container, SdkSettings settings, Link link, int width, int height,
         NetworkFactory<NetworkParams> handler, BannerListener listener) {
      super(context, container, settings, link, width, height, handler, listener);
   }
}
