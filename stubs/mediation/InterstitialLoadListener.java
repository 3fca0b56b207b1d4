// Stand-in for the ad SDK's listener of one ad under another invented name (the same as adcore.InterstitialListener).
package mediation;

public interface InterstitialLoadListener extends adcore.InterstitialListener {
}
