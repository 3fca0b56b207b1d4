// Stand-in for the ad SDK's load listener (invented name): told when an ad has loaded or failed to load.
package resource;

public interface LoadCallback {
   void onAdLoaded();

   default void onAdFailedToLoad(int code, String message) {
   }
}
