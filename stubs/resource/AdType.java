// Stand-in for the ad SDK's ad format (invented name): the three formats it loads and makes signals for.
package resource;

public enum AdType {
   BANNER, INTERSTITIAL, REWARDED
}
