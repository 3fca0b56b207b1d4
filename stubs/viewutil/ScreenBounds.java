// Stand-in for the measurement SDK's screen helper: the bounds of the device's screen in pixels.
package viewutil;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public final class ScreenBounds {
   public static Rect current() {
      DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
      return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
   }
}
