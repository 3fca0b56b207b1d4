// Stand-in for the ad SDK's error handler under a second invented name (the same as ErrorHandler).
package adcore;

public interface AdSource<T> extends ErrorHandler<T> {
}
