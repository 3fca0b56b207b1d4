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
        // Reports the current screen bounds rather than anything taken from the given root.
        JSONObject viewInfo = ViewJsonUtils.createBounds(0, 0, 0, 0);
        ViewJsonUtils.putBounds(viewInfo, ScreenBounds.current());

        return viewInfo;
    }

    @Override
    public void traverse(View root, JSONObject info,
                         ViewVisitor visitor, boolean orderByZ,
                         boolean includeText) {
        // Ignores both the passed root and orderByZ. Every distinct root window is visited lowest
        // z first, and the wrapped tracker handles each root's children.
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
        SessionRegistry vmr = SessionRegistry.getInstance();
        // Without a manager instance the list is empty, so traverse visits nothing.
        if (vmr == null) return rootViews;
        Collection<Session> vrs = vmr.getSessions();
        IdentityHashMap<View, View> roots =
                new IdentityHashMap<View, View>(vrs.size() * 2 + 3);
        for (Session ref : vrs) {
            View v = ref.getView();
            if (v == null || !ViewUtils.isVisible(v)) continue;
            View root = v.getRootView();
            // Many tracked views can share one window root. The identity map keeps each root once
            // and skips views that are detached or not visible.
            if (root == null || roots.containsKey(root)) continue;
            roots.put(root, root);
            float rz = ViewUtils.getZ(root);
            int insertAt = rootViews.size();
            // Insertion sort keeps the list ascending by z. A root with equal z goes after those
            // already placed, so ties keep discovery order. For example, roots with z 2, 0, 2 end
            // up as 0, 2, 2.
            while (insertAt > 0) {
                View rv = rootViews.get(insertAt - 1);
                float rvz = ViewUtils.getZ(rv);
                if (rvz > rz) {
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
