// Stand-in for the engine's pixmap (libGDX Pixmap): only its format names are used.
package t2;

public class k_2 {
   public enum c_2 {
      Alpha, Intensity, LuminanceAlpha, RGB565, RGBA4444, RGB888, RGBA8888
   }
}
