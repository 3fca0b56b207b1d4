// Stand-in for the Firebase A/B-testing client: one per origin, holding its context and connector provider.
package clients;

import android.content.Context;

import connector.Connector;
import inject.Provider;

public class Client {
   public final Context context;
   public final Provider<Connector> connector;
   public final String origin;

   public Client(Context context, Provider<Connector> connector, String origin) {
      this.context = context;
      this.connector = connector;
      this.origin = origin;
   }
}
