/*
 * Adapts ViewTracker to a second set of method names: getViewInfo forwards to getViewRect and
 * traverse forwards to traverseChildren, wrapping the ViewVisitor as a ChildViewHandler, so an
 * implementor writes only the new-named methods.
 */
package ui.visibility;

import android.view.View;

import org.json.JSONObject;

import visibility.ViewTracker;
import visibility.ViewVisitor;

/** {@link ViewTracker} under its other names, so one walker serves both. */
public interface ViewTreeProcessor extends ViewTracker {
   interface ChildViewHandler {
      void onChildView(View view, ViewTreeProcessor processor, JSONObject rootObject, boolean isAdView);
   }

   JSONObject getViewRect(View view);

   void traverseChildren(View view, JSONObject rootObject, ChildViewHandler childViewHandler,
         boolean traverseChildrenInZOrder, boolean isAdView);

   @Override
   default JSONObject getViewInfo(View view) {
      return getViewRect(view);
   }

   @Override
   default void traverse(View view, JSONObject info, ViewVisitor visitor, boolean orderByZ, boolean includeText) {
      // visitor::visit fits ChildViewHandler because a ViewTreeProcessor is a ViewTracker; the
      // flags pass by position, so includeText arrives as isAdView.
      traverseChildren(view, info, visitor::visit, orderByZ, includeText);
   }
}
