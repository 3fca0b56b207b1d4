// Stand-in for the ad SDK's bundled media player's audio format (obfuscated name): sample rate, channels, encoding.
package s5;

public class eb1 {
   /** The "not set" format. */
   public static final eb1 e = new eb1(-1, -1, -1);
   public final int a;
   public final int b;
   public final int c;

   public eb1(int sampleRate, int channels, int encoding) {
      this.a = sampleRate;
      this.b = channels;
      this.c = encoding;
   }

   @Override
   public String toString() {
      return "AudioFormat[sampleRate=" + a + ", channelCount=" + b + ", encoding=" + c + "]";
   }
}
