/*
 * Background task that publishes a state change to selected sessions. doInBackground compares the
 * state with the holder's and, if they differ, stores it and returns its JSON text. onPostExecute
 * then sends that text with the timestamp as an update to every registered session whose id is in
 * sessionIds.
 */
package task.queue;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import registry.SessionRegistry;
import session.Session;
import util.JsonUtils;

public class ReportTask extends BaseReportTask {

  public ReportTask(QueuedTask.StateHolder stateHolder, HashSet<String> sessionIds, JSONObject state, long timestamp) {
    super(stateHolder, sessionIds, state, timestamp);
  }

  @Override
  public void onPostExecute(String stateJson) {
    // A null result means nothing changed, so no update is sent; the base class still receives the
    // result.
    if (!TextUtils.isEmpty(stateJson)) {
      reportToListeners(stateJson);
    }
    super.onPostExecute(stateJson);
  }

  // Returns null when the state has not changed since the last report
  @Override
  public String doInBackground(Object... param) {
    if (JsonUtils.isSameState(state, stateHolder.getState())) {
      return null;
    }
    stateHolder.setState(state);
    return state.toString();
  }

  public final void reportToListeners(String stateJson) {
    SessionRegistry registry = SessionRegistry.getInstance();
    if (registry != null) {
      for (Session session : registry.getSessions()) {
        if (sessionIds.contains(session.getId())) {
          session.getPublisher().publishUpdate(stateJson, timestamp);
        }
      }
    }
  }
}
