// Stand-in for the crash reporter's session data; its Provider is the type a native crash's files hand out.
package session;

public final class SessionData {
   public interface Provider {
   }
}
