// Stand-in for an ad-measurement SDK's argument check (invented name): a null value is refused with the given message.
package b9;

public class Checks {
   public static void check(Object value, String message) {
      if (value == null) {
         throw new IllegalArgumentException(message);
      }
   }
}
