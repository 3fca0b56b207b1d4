/*
 * Describes ordinary views for a visibility walk. getViewInfo returns on-screen bounds, and
 * traverse hands each direct child of a ViewGroup back to the visitor, either in child order or
 * grouped by elevation. Views that are not groups have no children, so traversal does nothing for
 * them.
 */
package visibility;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import viewutil.ViewJsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * ViewGroup tracker
 */

public class ViewGroupTracker implements ViewTracker {
    /**
     * Reused buffer for getLocationOnScreen, shared by every call on this instance.
     */
    public final int[] drawLoc = new int[2];

    @Override
    public JSONObject getViewInfo(View view) {
        // A null view yields zero bounds instead of failing.
        if (view == null) {
            return ViewJsonUtils.createBounds(0, 0, 0, 0);
        }

        JSONObject viewInfo;
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        view.getLocationOnScreen(drawLoc);
        viewInfo = ViewJsonUtils.createBounds(drawLoc[0], drawLoc[1], viewWidth,
                viewHeight);

        return viewInfo;
    }

    @Override
    public void traverse(View view, JSONObject info,
                         ViewVisitor visitor, boolean orderByZ,
                         boolean includeText) {
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        // View.getZ exists only from Lollipop on, so older devices fall back to child order even
        // when z order is asked for.
        if (orderByZ && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            traverseChildrenByZ(group, info, visitor, includeText);
        }
        else {
            traverseChildren(group, info, visitor, includeText);
        }
    }

    public final void traverseChildren(ViewGroup group, JSONObject info,
                                       ViewVisitor visitor, boolean includeText) {
        for (int c = 0; c < group.getChildCount(); ++c) {
            View v = group.getChildAt(c);
            visitor.visit(v, this, info, includeText);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void traverseChildrenByZ(ViewGroup group, JSONObject info,
                                          ViewVisitor visitor, boolean includeText) {
        HashMap<Float,ArrayList<View>> viewsByZ =
                new HashMap<Float,ArrayList<View>>();
        ArrayList<Float> zs;
        // Children are bucketed by exact z, and each bucket keeps child order.
        for (int c = 0; c < group.getChildCount(); ++c) {
            View v = group.getChildAt(c);
            float z = v.getZ();
            ArrayList<View> views = viewsByZ.get(z);
            if (views == null) {
                views = new ArrayList<View>();
                viewsByZ.put(z, views);
            }
            views.add(v);
        }
        zs = new ArrayList<Float>(viewsByZ.keySet());
        // Ascending z, so the lowest views are visited first; children at z 4, 0, 4 are visited as
        // the z 0 child, then the two z 4 children in their original order.
        Collections.sort(zs);

        for (float z : zs) {
            ArrayList<View> views = viewsByZ.get(z);
            for (View v : views) {
                visitor.visit(v, this, info, includeText);
            }
        }
    }
}
