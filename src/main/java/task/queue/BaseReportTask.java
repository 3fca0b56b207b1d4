/*
 * Common base for queued report tasks that fixes the StateHolder, target session ids, JSON state
 * and timestamp in public final fields at construction. Only the references are final: the set and
 * JSON object are stored as given and stay shared with the caller.
 */
package task.queue;

import java.util.HashSet;

import org.json.JSONObject;

/** A task that reports a state to the sessions with the given ids. */
public abstract class BaseReportTask extends QueuedTask {
   public final StateHolder stateHolder;
   public final HashSet<String> sessionIds;
   public final JSONObject state;
   public final long timestamp;

   public BaseReportTask(StateHolder stateHolder, HashSet<String> sessionIds, JSONObject state, long timestamp) {
      this.stateHolder = stateHolder;
      this.sessionIds = sessionIds;
      this.state = state;
      this.timestamp = timestamp;
   }
}
