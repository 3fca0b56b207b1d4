// Stand-in for the ad SDK's request factory under another invented name (the same as first-commit ads3.AdRequestFactory).
package sdk;

import adconfig.AdConfig;
import ads3.AdRequestFactory;

public class SdkSettings extends AdRequestFactory {
   public SdkSettings(AdConfig config) {
      super(config);
   }
}
