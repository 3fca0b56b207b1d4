// Stand-in for the engine's timer: runs a task after a delay in seconds on the main looper, where the game renders.
package timing;

import android.os.Handler;
import android.os.Looper;

public class Scheduler {
   public static void schedule(DelayedTask task, float delaySeconds) {
      // Uses Android's main looper; libGDX's Timer posts tasks to the render thread instead.
      new Handler(Looper.getMainLooper()).postDelayed(task::run, (long) (delaySeconds * 1000));
   }

   public interface DelayedTask {
      void run();
   }
}
