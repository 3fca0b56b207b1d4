/*
 * Serial queue: submit makes the executor each task's listener and queues the task, starting it
 * only when no task is active. onTaskFinished clears the active task and starts the next, so tasks
 * run in submission order.
 */
package task.queue;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Runs queued tasks one after another on a single worker thread
public class SerialTaskExecutor implements QueuedTask.TaskListener {

  public final ThreadPoolExecutor executor;
  public final ArrayDeque<QueuedTask> pendingTasks = new ArrayDeque<>();
  public QueuedTask activeTask;

  public SerialTaskExecutor() {
    this.executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    this.activeTask = null;
  }

  @Override
  public void onTaskFinished(QueuedTask task) {
    this.activeTask = null;
    runNext();
  }

  public final void runNext() {
    QueuedTask next = this.pendingTasks.poll();
    // A null poll leaves activeTask null, which marks the queue idle so the next submit starts at
    // once.
    this.activeTask = next;
    if (next != null) {
      next.start(this.executor);
    }
  }

  public void submit(QueuedTask task) {
    task.setListener(this);
    this.pendingTasks.add(task);
    if (this.activeTask == null) {
      runNext();
    }
  }
}
