/*
 * Acts as the processor for a virtual top level. Its rectangle is zero-sized and stamped with the
 * current time, and its children are the root views of all sessions. Each root is passed to the
 * handler with the delegate processor, so levels below the roots are handled by the delegate, not
 * by this class.
 */
package ui.visibility;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import util.JsonUtils;
import measure.Timestamps;
import viewutil.ViewUtils;

import org.json.JSONObject;

import session.Session;

import registry.SessionRegistry;

public class RootViewCollector implements ViewTreeProcessor {
   public final ViewTreeProcessor delegate;

   public RootViewCollector(ViewTreeProcessor delegate) {
      this.delegate = delegate;
   }

   @Override
   public JSONObject getViewRect(View view) {
      JSONObject rect = JsonUtils.createRect(0, 0, 0, 0);
      JsonUtils.putTimestamp(rect, Timestamps.now());
      return rect;
   }

   @Override
   public void traverseChildren(View view, JSONObject rootObject, ViewTreeProcessor.ChildViewHandler childViewHandler, boolean traverseChildrenInZOrder, boolean isAdView) {
      Iterator<View> rootIterator = this.getRootViews().iterator();

      while(rootIterator.hasNext()) {
         childViewHandler.onChildView(rootIterator.next(), this.delegate, rootObject, isAdView);
      }

   }

   // Collects the distinct visible root views of all sessions, ordered by ascending z
   public ArrayList<View> getRootViews() {
      ArrayList<View> viewList = new ArrayList();
      SessionRegistry registry = SessionRegistry.getInstance();
      // With no registry the list is empty, so no children are reported.
      if (registry == null) {
         return viewList;
      } else {
         Collection<Session> sessions = registry.getSessions();
         // An identity map, so roots are deduplicated by reference, not by equals.
         Map<View, View> rootViews = new IdentityHashMap(sessions.size() * 2 + 3);
         Iterator<Session> sessionIterator = sessions.iterator();

         while(true) {
            View owner;
            View root;
            // The nested loops skip sessions whose view is null or not visible, and roots that are
            // null or already collected; the method returns once the sessions run out.
            do {
               while(true) {
                  Session session;
                  do {
                     do {
                        if (!sessionIterator.hasNext()) {
                           return viewList;
                        }

                        session = sessionIterator.next();
                        owner = session.getView();
                     } while(owner == null);
                  } while(!ViewUtils.isVisible(owner));

                  root = owner.getRootView();
                  if (root != null && !rootViews.containsKey(root)) {
                     rootViews.put(root, root);
                     break;
                  }
               }
            } while(root == null);

            float z = ViewUtils.getZ(root);
            int index = viewList.size();

            // Inserts by z, walking back past roots with a larger z, so roots with equal z keep
            // first-seen order. For example, with z values 0, 2, 2 in the list, a new root at z 1
            // goes in at index 1.
            while(index > 0 && ViewUtils.getZ(viewList.get(index - 1)) > z) {
               --index;
            }

            viewList.add(index, root);
         }
      }
   }
}
