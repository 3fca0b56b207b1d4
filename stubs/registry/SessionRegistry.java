// Stand-in for the measurement SDK's ad-session registry: the sessions being tracked, in the order they were added.
package registry;

import java.util.ArrayList;
import java.util.Collection;

import session.Session;

public final class SessionRegistry {
   private static final SessionRegistry INSTANCE = new SessionRegistry();

   private final ArrayList<Session> sessions = new ArrayList<>();

   public static SessionRegistry getInstance() {
      return INSTANCE;
   }

   public Collection<Session> getSessions() {
      return sessions;
   }

   public void add(Session session) {
      sessions.add(session);
   }

   public void remove(Session session) {
      sessions.remove(session);
   }
}
