// Stand-in for the ad SDK's listener of one ad (invented name): it hears the ad's load events.
package adcore;

import resource.LoadCallback;

public interface InterstitialAdListener extends LoadCallback {
}
