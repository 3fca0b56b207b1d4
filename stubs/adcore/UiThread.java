// Stand-in for the ad SDK's UI-thread poster under a second invented name (the same as MainThread).
package adcore;

public class UiThread extends MainThread {
}
