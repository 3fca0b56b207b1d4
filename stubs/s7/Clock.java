// Stand-in for the Firebase installations time utility: wall-clock millis and a random anti-sync delay.
package s7;

import java.util.concurrent.ThreadLocalRandom;

public final class Clock {
   private static final Clock INSTANCE = new Clock();

   public static Clock instance() {
      return INSTANCE;
   }

   public long now() {
      return System.currentTimeMillis();
   }

   // A random delay under one second, so that clients do not retry in step.
   public long jitter() {
      return ThreadLocalRandom.current().nextLong(1000);
   }
}
