// Stand-in for the measurement SDK's clock: the time now, in milliseconds.
package measure;

public final class Timestamps {
   public static long now() {
      return System.currentTimeMillis();
   }
}
