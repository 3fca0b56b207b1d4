// Stand-in for the measurement SDK's view helpers: whether a view shows on screen, and its z.
package viewutil;

import android.os.Build;
import android.view.View;

public final class ViewUtils {
   public static boolean isVisible(View view) {
      return view.isShown();
   }

   public static float getZ(View view) {
      return Build.VERSION.SDK_INT >= 21 ? view.getZ() : 0f;
   }
}
