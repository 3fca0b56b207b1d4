// Stand-in for the ad SDK's adapter error (invented name): a message.
package adcore;

public class AdError {
   public final String message;

   public AdError(String message) {
      this.message = message;
   }

   public String getMessage() {
      return message;
   }
}
