// Stand-in for an ad-measurement SDK's internal singleton (invented name): keeps the application context it is started with.
package y8;

import android.content.Context;

public class Logger {
   private static final Logger INSTANCE = new Logger();
   public Context context;

   public static Logger instance() {
      return INSTANCE;
   }

   public void init(Context context) {
      this.context = context;
   }
}
