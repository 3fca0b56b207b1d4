// Stand-in for the ad SDK's adapter error under a second invented name (an adcore.AdError).
package adcore;

public class AdUnitInfo extends AdError {
   public AdUnitInfo(String message) {
      super(message);
   }
}
