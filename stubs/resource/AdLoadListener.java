// Stand-in for the ad SDK's load listener under a third invented name (the same as LoadCallback).
package resource;

public interface AdLoadListener extends LoadCallback {
}
