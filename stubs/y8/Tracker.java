// Stand-in for an ad-measurement SDK's internal singleton (invented name): keeps the application context it is started with.
package y8;

import android.content.Context;

public class Tracker {
   private static final Tracker INSTANCE = new Tracker();
   public Context context;

   public static Tracker instance() {
      return INSTANCE;
   }

   public void init(Context context) {
      this.context = context;
   }
}
