// Stand-in for the Play services platform-version helper: answers from the running Android API level.
package platform;

import android.os.Build;

public final class ApiLevel {
   public static boolean isAtLeastKitKat() {
      return Build.VERSION.SDK_INT >= 19;
   }

   public static boolean isAtLeastO() {
      return Build.VERSION.SDK_INT >= 26;
   }
}
