// Stand-in for an ad-measurement SDK's internal singleton (invented name): keeps the application context it is started with.
package y8;

import android.content.Context;

public class Storage {
   private static final Storage INSTANCE = new Storage();
   public Context context;

   public static Storage instance() {
      return INSTANCE;
   }

   public void init(Context context) {
      this.context = context;
   }
}
