// Stand-in for the ad SDK's adapter error (invented name): Google Mobile Ads' AdError, a message.
package adcore;

public class AdError extends com.google.android.gms.ads.AdError {
   public AdError(String message) {
      super(message);
   }
}
