// Stand-in for the ad SDK's request extras (invented name): the request agent and the AdMob network extras.
package adconfig;

import android.os.Bundle;

public class AdConfig {
   public final String agent;

   public AdConfig(String agent) {
      this.agent = agent;
   }

   public String requestAgent() {
      return agent;
   }

   /** A fresh bundle each time, so no request's extras leak into another's. */
   public Bundle networkExtras() {
      return new Bundle();
   }
}
