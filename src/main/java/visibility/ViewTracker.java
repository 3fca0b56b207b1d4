/*
 * Implementations describe a view as JSON and hand the views below it, with z-order and text
 * flags, to a ViewVisitor.
 */
package visibility;

import android.view.View;

import org.json.JSONObject;

/** One level of a view-tree walk: a view's bounds as JSON, and the views below it. */
public interface ViewTracker {
    JSONObject getViewInfo(View view);

    void traverse(View view, JSONObject info, ViewVisitor visitor, boolean orderByZ, boolean includeText);
}
