/*
 * Once the analytics connector is delivered through a Deferred, this hooks a RolloutsSubscriber
 * built from the user metadata into it, registered under the "firebase" origin.
 */
package crashreport;

import metadata.UserMetadata;
import analytics.AnalyticsConnector;
import deferred.Deferred;
import deferred.DeferredValue;

public class RolloutsRegistrar {
    public final Deferred<AnalyticsConnector> analyticsDeferred;

    public RolloutsRegistrar(Deferred<AnalyticsConnector> analyticsDeferred) {
        this.analyticsDeferred = analyticsDeferred;
    }

    public void subscribeToRollouts(UserMetadata userMetadata) {
        // Without metadata there is nothing to feed the subscriber, so the call only logs a
        // warning and registers nothing.
        if (userMetadata == null) {
            CrashLogger.get().warn("Didn't successfully register with UserMetadata for rollouts listener");
            return;
        }

        // Built now, outside the handler, so the handler registers this same instance whenever the
        // connector arrives.
        final RolloutsSubscriber subscriber = new RolloutsSubscriber(userMetadata);
        analyticsDeferred.whenAvailable(
                new Deferred.DeferredHandler<AnalyticsConnector>() {
                    @Override
                    public void handle(DeferredValue<AnalyticsConnector> provider) {
                        AnalyticsConnector analyticsConnector = provider.get();
                        analyticsConnector.registerListener("firebase", subscriber);

                        CrashLogger.get().info("Registering RemoteConfig Rollouts subscriber");
                    }
                });
    }
}
