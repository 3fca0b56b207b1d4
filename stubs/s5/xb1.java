// Stand-in for the ad SDK's bundled media player's "unhandled audio format" exception (obfuscated name).
package s5;

public class xb1 extends Exception {
   public xb1(eb1 format) {
      super("Unhandled input format: " + format);
   }
}
