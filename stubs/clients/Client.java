// Stand-in for the Firebase A/B-testing client: one per origin, with its connector provider.
package clients;

import android.content.Context;

import connector.Connector;
import inject.Provider;

public class Client {
   public final Provider<Connector> connector;
   public final String origin;

   public Client(Context context, Provider<Connector> connector, String origin) {
      this.connector = connector;
      this.origin = origin;
   }
}
