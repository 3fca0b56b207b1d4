// Stand-in for an ad-measurement SDK's internal singleton (invented name): keeps the application context it is started with.
package y8;

import android.content.Context;

public class Config {
   private static final Config INSTANCE = new Config();
   public Context context;

   public static Config instance() {
      return INSTANCE;
   }

   public void init(Context context) {
      this.context = context;
   }
}
