// Stand-in for the ad SDK's error handler under a third invented name (the same as adcore.ErrorHandler).
package mediation;

public interface NetworkFactory<T> extends adcore.ErrorHandler<T> {
}
