// Stand-in for the ad SDK's adapter error under a third invented name (an adcore.AdError).
package mediation;

public class NetworkParams extends adcore.AdError {
   public NetworkParams(String message) {
      super(message);
   }
}
