// Stand-in for the ad SDK's UI-thread poster (invented name): runs a task on the main looper.
package adcore;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
   public static void post(Runnable task) {
      new Handler(Looper.getMainLooper()).post(task);
   }
}
