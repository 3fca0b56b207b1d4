// Stand-in for the ad SDK's listener of one ad under another invented name (the same as adcore.BannerListener).
package mediation;

public interface BannerListener extends adcore.BannerListener {
}
