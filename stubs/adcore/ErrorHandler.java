// Stand-in for the ad SDK's error handler (invented name): errors of an adapter that no ad listener hears.
package adcore;

public interface ErrorHandler<T> {
   void handleError(T error);
}
