// Stand-in for an ad-measurement SDK's internal static helper (invented name): keeps the application context it is started with.
package b9;

import android.content.Context;

public class ScreenBounds {
   public static Context context;

   public static void init(Context context) {
      ScreenBounds.context = context;
   }
}
