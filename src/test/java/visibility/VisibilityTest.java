/*
 * Tests the view trackers, which measure Android views into JSON bounds and walk view trees, using
 * Robolectric activities as real windows. A tracker reports x, y, width and height for a view, all
 * zero for null, and traverse hands each direct child of a group to a ViewVisitor along with the
 * tracker. The root tracker instead gathers the root views of windows holding a visible view of a
 * registered session, once per root, and walks them in Z order. Sessions go into the shared
 * SessionRegistry and are removed after each test.
 */
package visibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import registry.SessionRegistry;
import session.Session;
import ui.visibility.ChildViewTraverser;
import ui.visibility.RootViewCollector;

@RunWith(RobolectricTestRunner.class)
public class VisibilityTest {
   /** The tree walker: notes each view it is told of, and the tracker for it. */
   static class Walker implements ViewVisitor {
      final List<View> views = new ArrayList<>();
      final List<ViewTracker> trackers = new ArrayList<>();

      /**
       * info and includeText are ignored; only which views are visited, in what order and with
       * which tracker is checked.
       */
      public void visit(View view, ViewTracker tracker, JSONObject info, boolean includeText) {
         views.add(view);
         trackers.add(tracker);
      }
   }

   private final List<Session> sessions = new ArrayList<>();

   @After
   public void removeSessions() {
      sessions.forEach(SessionRegistry.getInstance()::remove);
   }

   /**
    * Each call makes a new activity, so each frame sits in its own window with its own root view.
    * Idling the main looper runs pending main-thread work such as layout, so bounds are measured.
    */
   private static FrameLayout show(View... children) {
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      FrameLayout content = new FrameLayout(activity);
      for (View child : children) {
         content.addView(child);
      }
      activity.setContentView(content);
      shadowOf(Looper.getMainLooper()).idle();
      return content;
   }

   private void track(View view) {
      // Ids only need to be distinct. These sessions carry a view and no publisher.
      Session session = new Session("s" + sessions.size(), view, null);
      sessions.add(session);
      SessionRegistry.getInstance().add(session);
   }

   @Test
   public void reportsViewBoundsAndVisitsChildrenByZOrIndex() throws Exception {
      // This activity is never set up; it only supplies a context, and the views join a window in
      // show.
      Activity context = Robolectric.buildActivity(Activity.class).get();
      List<View> children = List.of(new View(context), new View(context), new View(context));
      // Child 1 gets a 30×40 box offset by (10,20) inside the frame, which the checks below
      // measure against the parent's position.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(30, 40);
      params.leftMargin = 10;
      params.topMargin = 20;
      children.get(1).setLayoutParams(params);
      FrameLayout parent = show(children.toArray(new View[0]));
      // Z is set after show: children 0 and 2 are raised to 4, while child 1 stays at 0.
      children.get(0).setZ(4);
      children.get(2).setZ(4);

      ViewTrackerHolder holder = new ViewTrackerHolder();
      // The holder's view-group tracker and a separate ChildViewTraverser must both pass every
      // check.
      for (ViewTracker tracker : List.of(holder.getViewGroupTracker(), new ChildViewTraverser())) {
         JSONObject outer = tracker.getViewInfo(parent);
         JSONObject inner = tracker.getViewInfo(children.get(1));
         // Only offsets are compared, so the frame's own place in the window does not matter.
         assertEquals(10, inner.getInt("x") - outer.getInt("x"));
         assertEquals(20, inner.getInt("y") - outer.getInt("y"));
         assertEquals(30, inner.getInt("width"));
         assertEquals(40, inner.getInt("height"));
         assertEquals("{\"x\":0,\"y\":0,\"width\":0,\"height\":0}", tracker.getViewInfo(null).toString());

         Walker byZ = new Walker();
         // With Z ordering, the lowest Z comes first and ties keep index order: child 1 (Z 0),
         // then children 0 and 2 (both Z 4).
         tracker.traverse(parent, outer, byZ, true, false);
         assertEquals(List.of(children.get(1), children.get(0), children.get(2)), byZ.views);
         // Every child is visited with the same tracker that walked the parent.
         assertEquals(Collections.nCopies(3, tracker), byZ.trackers);
         Walker inOrder = new Walker();
         tracker.traverse(parent, outer, inOrder, false, false);
         assertEquals(children, inOrder.views);
         Walker leaf = new Walker();
         // A plain View has no children, so nothing is visited.
         tracker.traverse(children.get(0), inner, leaf, true, false);
         assertTrue(leaf.views.isEmpty());
      }
   }

   @Test
   public void visitsEachVisibleTrackedRootOnceByZ() {
      Activity context = Robolectric.buildActivity(Activity.class).get();
      View a1 = new View(context);
      View a2 = new View(context);
      View b1 = new View(context);
      View hidden = new View(context);
      hidden.setVisibility(View.GONE);
      View rootA = show(a1, a2).getRootView();
      View rootB = show(b1).getRootView();
      show(hidden);
      // Raising rootA's Z puts it after rootB, although its activity was created first.
      rootA.setZ(2);
      // There are five sessions: two on views under rootA, one under rootB, one on a GONE view and
      // one with no view. The last two add no root, and rootA's two sessions yield it only once.
      for (View view : new View[] {a1, hidden, null, b1, a2}) {
         track(view);
      }

      ViewTrackerHolder holder = new ViewTrackerHolder();
      assertEquals(List.of(rootB, rootA), holder.rootViewTracker.collectRootViews());
      assertEquals(List.of(rootB, rootA), new RootViewCollector(new ChildViewTraverser()).getRootViews());

      JSONObject screen = holder.getRootViewTracker().getViewInfo(null);
      // For null the root tracker reports the screen size, unlike the per-view trackers, which
      // give zeros.
      assertTrue(screen.optInt("width") > 0 && screen.optInt("height") > 0);
      Walker walker = new Walker();
      holder.getRootViewTracker().traverse(null, screen, walker, false, true);
      assertEquals(List.of(rootB, rootA), walker.views);
      // Each root is handed on with the view-group tracker.
      assertEquals(List.of(holder.getViewGroupTracker(), holder.getViewGroupTracker()), walker.trackers);
   }
}
