/*
 * Implements the view tree processor for ordinary views. It reports a view's on-screen rectangle
 * as JSON and passes each direct child of a ViewGroup to a handler, together with itself as the
 * processor. Children go in index order, or grouped by z when asked for and the device runs
 * Lollipop or later.
 */
package ui.visibility;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import util.JsonUtils;

import org.json.JSONObject;

public class ChildViewTraverser implements ViewTreeProcessor {
   /**
    * Reused by every getViewRect call instead of allocating, so all calls on one instance share
    * this buffer.
    */
   public final int[] screenLocation = new int[2];

   @Override
   public JSONObject getViewRect(View view) {
      if (view == null) {
         // A null view gives an all-zero rectangle.
         return JsonUtils.createRect(0, 0, 0, 0);
      } else {
         int width = view.getWidth();
         int height = view.getHeight();
         view.getLocationOnScreen(this.screenLocation);
         return JsonUtils.createRect(this.screenLocation[0], this.screenLocation[1], width, height);
      }
   }

   @Override
   public void traverseChildren(View view, JSONObject rootObject, ViewTreeProcessor.ChildViewHandler childViewHandler, boolean traverseChildrenInZOrder, boolean isAdView) {
      // A view that is not a ViewGroup produces no callbacks.
      if (view instanceof ViewGroup) {
         ViewGroup viewGroup = (ViewGroup)view;
         // View.getZ exists only from API 21, so older devices fall back to index order.
         if (traverseChildrenInZOrder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.traverseByZ(viewGroup, rootObject, childViewHandler, isAdView);
         } else {
            this.traverseInOrder(viewGroup, rootObject, childViewHandler, isAdView);
         }
      }

   }

   public final void traverseInOrder(ViewGroup group, JSONObject rootObject, ViewTreeProcessor.ChildViewHandler childViewHandler, boolean isAdView) {
      for(int i = 0; i < group.getChildCount(); ++i) {
         childViewHandler.onChildView(group.getChildAt(i), this, rootObject, isAdView);
      }

   }

   // Visits children grouped by z, lowest z first, keeping child order within a group
   @TargetApi(Build.VERSION_CODES.LOLLIPOP)
   public final void traverseByZ(ViewGroup group, JSONObject rootObject, ViewTreeProcessor.ChildViewHandler childViewHandler, boolean isAdView) {
      Map<Float, List<View>> zChildren = new HashMap();

      float z;
      for(int i = 0; i < group.getChildCount(); ++i) {
         View child = group.getChildAt(i);
         z = child.getZ();
         // Children sharing a z value collect in one list, in index order.
         List<View> siblings = zChildren.get(z);
         if (siblings == null) {
            siblings = new ArrayList();
            zChildren.put(z, siblings);
         }

         siblings.add(child);
      }

      // Keys sort ascending: children A at z 2, B at z 0 and C at z 2 are visited B, A, C.
      List<Float> zList = new ArrayList(zChildren.keySet());
      Collections.sort(zList);

      List<View> children;
      for(Iterator zIterator = zList.iterator(); zIterator.hasNext(); ) {
         z = (Float)zIterator.next();
         children = zChildren.get(z);

         int childRank;
         for(childRank = 0; childRank < children.size(); ++childRank) {
            childViewHandler.onChildView(children.get(childRank), this, rootObject, isAdView);
         }
      }

   }
}
