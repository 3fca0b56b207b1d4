// Stand-in for the ad SDK's listener of one ad under another invented name (the same as adcore.LargeAdListener).
package mediation;

public interface NativeLoadListener extends adcore.LargeAdListener {
}
