// Stand-in for the remote config interop that the crash reporter registers its rollouts listener with.
package analytics;

import crashreport.RolloutsSubscriber;

public interface AnalyticsConnector {
   void registerListener(String namespace, RolloutsSubscriber subscriber);
}
