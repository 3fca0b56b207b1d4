// Stand-in for the ad SDK's load listener (invented name): told when an ad has loaded.
package resource;

public interface LoadCallback {
   void onAdLoaded();
}
