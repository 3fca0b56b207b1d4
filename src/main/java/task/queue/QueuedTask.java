/*
 * Base for tasks run on a caller-supplied ThreadPoolExecutor through AsyncTask. start hands the
 * task to that executor, the subclass's background work yields a String, and onPostExecute then
 * tells the listener, passing the task itself rather than the result. StateHolder is a mutable
 * slot for a JSONObject that starts null.
 */
package task.queue;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * A task of the serial queue: its work runs on the queue's thread, its result comes back on the
 * main thread, and then its listener hears that it finished.
 */
public abstract class QueuedTask extends AsyncTask<Object, Void, String> {
   public interface TaskListener {
      void onTaskFinished(QueuedTask task);
   }

   /** The last state that was reported. */
   public static class StateHolder {
      private JSONObject state;

      public JSONObject getState() {
         return state;
      }

      public void setState(JSONObject state) {
         this.state = state;
      }
   }

   private TaskListener listener;

   public void setListener(TaskListener listener) {
      this.listener = listener;
   }

   public void start(ThreadPoolExecutor executor) {
      executeOnExecutor(executor);
   }

   /**
    * The result string is ignored here; with no listener set before the task finishes, the finish
    * goes unreported, and like any AsyncTask it can be started only once.
    */
   @Override
   public void onPostExecute(String result) {
      if (listener != null) {
         listener.onTaskFinished(this);
      }
   }
}
