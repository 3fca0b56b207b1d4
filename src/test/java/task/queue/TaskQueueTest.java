/*
 * Tests SerialTaskExecutor with report tasks that send a JSON state to sessions registered in the
 * shared SessionRegistry. submit makes the first task active at once and keeps the rest pending,
 * and they run one at a time in order. Their work runs on queue.executor and can post to the main
 * looper, so drain alternates short sleeps with idling that looper until no task is active. A
 * StateHolder shared between tasks keeps the last state sent. ReportTask sends an update only when
 * the content differs, and SuccessReportTask sends a snapshot even when it does not.
 */
package task.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import registry.SessionRegistry;
import session.Session;
import session.StatePublisher;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
   /** The ad side of a session: notes what it was sent. */
   static class Ad implements StatePublisher {
      /**
       * Each call is recorded as kind, state text and timestamp, in arrival order.
       */
      final List<String> got = new ArrayList<>();

      public void publishUpdate(String state, long timestamp) {
         got.add("update " + state + " " + timestamp);
      }

      public void publishSnapshot(String state, long timestamp) {
         got.add("snapshot " + state + " " + timestamp);
      }
   }

   private final List<Session> sessions = new ArrayList<>();
   private final SerialTaskExecutor queue = new SerialTaskExecutor();

   private Ad session(String id) {
      Ad ad = new Ad();
      // The session has this Ad as its publisher and no view, and it is registered so tasks can
      // reach it by id.
      Session session = new Session(id, null, ad);
      sessions.add(session);
      SessionRegistry.getInstance().add(session);
      return ad;
   }

   @After
   public void removeSessions() {
      // The registry is a process-wide singleton, so sessions are removed to keep their ids out of
      // later tests. The executor is shut down so its thread does not outlive the test.
      sessions.forEach(SessionRegistry.getInstance()::remove);
      queue.executor.shutdown();
   }

   /** Lets the worker thread and the main looper run until the queue is empty. */
   private void drain() throws InterruptedException {
      // At most 500 rounds of 5 ms, about 2.5 s, before the assertion below fails.
      for (int i = 0; i < 500 && queue.activeTask != null; i++) {
         Thread.sleep(5);
         shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(null, queue.activeTask);
   }

   private static HashSet<String> ids(String id) {
      return new HashSet<>(List.of(id));
   }

   @Test
   public void runsTasksOneAtATimeInOrder() throws Exception {
      Ad ad = session("a");
      QueuedTask.StateHolder holder = new QueuedTask.StateHolder();
      List<QueuedTask> tasks = new ArrayList<>();
      for (int n = 1; n <= 3; n++) {
         tasks.add(new SuccessReportTask(holder, ids("a"), new JSONObject().put("n", n), n));
         queue.submit(tasks.get(n - 1));
      }
      // The first task starts on submit, and the others wait in submission order.
      assertSame(tasks.get(0), queue.activeTask);
      assertEquals(tasks.subList(1, 3), new ArrayList<>(queue.pendingTasks));

      drain();
      assertEquals(List.of("snapshot {\"n\":1} 1", "snapshot {\"n\":2} 2", "snapshot {\"n\":3} 3"), ad.got);
   }

   @Test
   public void reportsGoToTheirSessionsAndUnchangedStateIsSkipped() throws Exception {
      Ad a = session("a");
      Ad b = session("b");
      QueuedTask.StateHolder holder = new QueuedTask.StateHolder();
      JSONObject state = new JSONObject("{\"x\":1,\"views\":[{\"y\":2}]}");

      queue.submit(new ReportTask(holder, ids("a"), state, 5));
      drain();
      assertEquals(List.of("update " + state + " 5"), a.got);
      // Only sessions whose id is in the task's set are sent anything.
      assertEquals(List.of(), b.got);
      // The holder keeps the very object that was sent.
      assertSame(state, holder.getState());

      // The same content with keys in another order counts as unchanged, so nothing is sent and
      // the holder keeps the old object.
      queue.submit(new ReportTask(holder, ids("a"), new JSONObject("{\"views\":[{\"y\":2}],\"x\":1}"), 6));
      drain();
      assertEquals(1, a.got.size());
      assertSame(state, holder.getState());

      JSONObject changed = new JSONObject("{\"x\":1,\"views\":[{\"y\":3}]}");
      queue.submit(new ReportTask(holder, ids("a"), changed, 7));
      queue.submit(new SuccessReportTask(holder, ids("a"), changed, 8));
      drain();
      // The changed state goes out as an update at 7. SuccessReportTask then sends a snapshot of
      // that same state at 8, although it no longer differs from the holder's.
      assertEquals(List.of("update " + state + " 5", "update " + changed + " 7", "snapshot " + changed + " 8"), a.got);
   }
}
