// Stand-in for the measurement SDK's session state publisher, which hands a session's state to the ad (a web view, not here).
package session;

public interface StatePublisher {
   void publishUpdate(String state, long timestamp);

   void publishSnapshot(String state, long timestamp);
}
