/*
 * Creates one ViewGroupTracker and a RootViewTracker that wraps it, so root traversals visit root
 * views with that same group tracker.
 */
package visibility;

/**
 * Holder for view trackers
 */

public class ViewTrackerHolder {

    public final ViewGroupTracker viewGroupTracker
            = new ViewGroupTracker();

    public final RootViewTracker rootViewTracker
            = new RootViewTracker(viewGroupTracker);

    public ViewTracker getRootViewTracker() { return rootViewTracker; }

    public ViewTracker getViewGroupTracker() { return viewGroupTracker; }

}
