// Stand-in for the ad SDK's load listener under a second invented name (the same as LoadCallback).
package resource;

public interface AdLoadCallback extends LoadCallback {
}
