// Stand-in for the measurement SDK's ad session: its id, the ad's view and the publisher of its state.
package session;

import android.view.View;

public class Session {
   private final String id;
   private final View view;
   private final StatePublisher publisher;

   public Session(String id, View view, StatePublisher publisher) {
      this.id = id;
      this.view = view;
      this.publisher = publisher;
   }

   public String getId() {
      return id;
   }

   public View getView() {
      return view;
   }

   public StatePublisher getPublisher() {
      return publisher;
   }
}
