/*
 * Reports on the app's root views as a whole. Its own info is the current screen bounds. Traversal
 * visits, through the wrapped tracker, the distinct root view of each visible session view in
 * SessionRegistry, in ascending z order.
 */
package visibility;

import android.view.View;

import viewutil.ScreenBounds;
import viewutil.ViewJsonUtils;
import viewutil.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

import session.Session;
import registry.SessionRegistry;

/**
 * Track root views
 */

public class RootViewTracker implements ViewTracker {
    public final ViewTracker viewTracker;

    public RootViewTracker(ViewTracker viewTracker) {
        this.viewTracker = viewTracker;
    }

    @Override
    public JSONObject getViewInfo(View root) {
        // Starts from zero bounds and overwrites them with ScreenBounds.current(); the root
        // argument is not used.
        JSONObject viewInfo = ViewJsonUtils.createBounds(0, 0, 0, 0);
        ViewJsonUtils.putBounds(viewInfo, ScreenBounds.current());

        return viewInfo;
    }

    @Override
    public void traverse(View root, JSONObject info,
                         ViewVisitor visitor, boolean orderByZ,
                         boolean includeText) {
        // The passed root and orderByZ are not used, and the list is z-sorted in every case.
        for (View rootView : collectRootViews()) {
            visitor.visit(rootView, viewTracker, info, includeText);
        }
    }

    /**
     * Returns the root views of all visible tracked views, ordered by z
     */
    @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    public ArrayList<View> collectRootViews() {

        ArrayList<View> rootViews = new ArrayList<View>();
        SessionRegistry registry = SessionRegistry.getInstance();
        if (registry == null) return rootViews;
        Collection<Session> sessions = registry.getSessions();
        // Keyed by identity so each root is added once even when several sessions share it;
        // capacity is sized from the session count.
        IdentityHashMap<View, View> roots =
                new IdentityHashMap<View, View>(sessions.size() * 2 + 3);
        for (Session session : sessions) {
            View v = session.getView();
            if (v == null || !ViewUtils.isVisible(v)) continue;
            View root = v.getRootView();
            if (root == null || roots.containsKey(root)) continue;
            roots.put(root, root);
            float rootZ = ViewUtils.getZ(root);
            int insertAt = rootViews.size();
            // Insertion sort that walks back past roots with larger z, so equal z values keep
            // session order; for example, z values 2, 0, 1 end up as 0, 1, 2.
            while (insertAt > 0) {
                View previous = rootViews.get(insertAt - 1);
                float previousZ = ViewUtils.getZ(previous);
                if (previousZ > rootZ) {
                    --insertAt;
                }
                else {
                    break;
                }
            }
            rootViews.add(insertAt, root);
        }

        return rootViews;
    }
}
