/*
 * Callback side of the walk, receiving each reached view with its tracker, the JSON passed along
 * and the text flag.
 */
package visibility;

import android.view.View;

import org.json.JSONObject;

/** The walker: told of each view that a tracker reaches, with the tracker for that view's level. */
public interface ViewVisitor {
    void visit(View view, ViewTracker tracker, JSONObject info, boolean includeText);
}
