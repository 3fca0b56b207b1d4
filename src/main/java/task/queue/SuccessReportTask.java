/*
 * Background task that sends the whole state as a snapshot. doInBackground returns its JSON text
 * without comparing or storing it. onPostExecute publishes that text with the timestamp to each
 * registered session whose id is in sessionIds.
 */
package task.queue;

import java.util.HashSet;

import org.json.JSONObject;

import registry.SessionRegistry;
import session.Session;

public class SuccessReportTask extends BaseReportTask {

  public SuccessReportTask(QueuedTask.StateHolder stateHolder, HashSet<String> sessionIds, JSONObject state, long timestamp) {
    super(stateHolder, sessionIds, state, timestamp);
  }

  @Override
  public void onPostExecute(String stateJson) {
    reportToListeners(stateJson);
    super.onPostExecute(stateJson);
  }

  @Override
  public String doInBackground(Object... param) {
    return state.toString();
  }

  public final void reportToListeners(String stateJson) {
    SessionRegistry registry = SessionRegistry.getInstance();
    // With no registry, nothing is published.
    if (registry != null) {
      for (Session session : registry.getSessions()) {
        if (sessionIds.contains(session.getId())) {
          session.getPublisher().publishSnapshot(stateJson, timestamp);
        }
      }
    }
  }
}
