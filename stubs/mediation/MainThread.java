// Stand-in for the ad SDK's UI-thread poster under a third invented name (the same as adcore.MainThread).
package mediation;

public class MainThread extends adcore.MainThread {
}
