// Stand-in for the ad SDK's request extras under a second invented name (the same as adconfig.AdConfig).
package adinfo;

public class AdUnitInfo extends adconfig.AdConfig {
   public AdUnitInfo(String agent) {
      super(agent);
   }
}
