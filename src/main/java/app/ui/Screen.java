/*
 * Fixes the layout size once, at class load: 720 by 1280 on desktop, otherwise the size reported
 * by l2.i_2.b. aspectRatio is the long side over the short side, so 720 by 1280 gives 1.7777778.
 */
package app.ui;

public class Screen {
  public final static float
    designWidth = isDesktop() ? 720 : l2.i_2.b.getWidth(),
    designHeight = isDesktop() ? 1280 : l2.i_2.b.getHeight(),
    aspectRatio = Math.max(designWidth, designHeight) / Math.min(designWidth, designHeight);
  
  // Aspect ratios checked by hasAspectRatio
  public static com.badlogic.gdx.utils.FloatArray
    aspectRatios = com.badlogic.gdx.utils.FloatArray.with(1.5F, 1.3333334F, 1.3339844F, 1.3333334F, 1.4316547F, 1.3333334F, 1.3170732F);
  
  public static boolean isDesktop() {
    return l2.i_2.a.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop;
  }
  
  public static boolean isWebGL() {
    return l2.i_2.a.getType() == com.badlogic.gdx.Application.ApplicationType.WebGL;
  }
  
  public static boolean fontsMissing() {
    return l2.i_2.e.a("font").i().length == 0;
  }
  
  public static boolean hasAspectRatio() {
    // contains matches exact float values, so 1.7777778 gives false against this list.
    return aspectRatios.contains(aspectRatio);
  }
  
}
