// Stand-in for the ad SDK's request extras under a third invented name (the same as adconfig.AdConfig).
package keys;

public class AppKey extends adconfig.AdConfig {
   public AppKey(String agent) {
      super(agent);
   }
}
