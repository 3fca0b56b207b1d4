// Stand-in for the engine's region drawable (o3.l_2; uiutil.RegionDrawable is its readable name): a texture region whose size is its minimum size; draws nothing.
package o3;

public class l_2 implements f_2 {
   private final u2.i_2 region;
   private float left, right, top, bottom, minWidth, minHeight;

   public l_2(u2.i_2 region) {
      this.region = region;
      if (region != null) {
         minWidth = region.width;
         minHeight = region.height;
      }
   }

   public float a() { return left; }
   public void f(float v) { left = v; }
   public float b() { return right; }
   public void g(float v) { right = v; }
   public float l() { return top; }
   public void c(float v) { top = v; }
   public float d() { return bottom; }
   public void k(float v) { bottom = v; }
   public float e() { return minWidth; }
   public void m(float v) { minWidth = v; }
   public float n() { return minHeight; }
   public void h(float v) { minHeight = v; }
   /**
    * Draws nothing, where libGDX's TextureRegionDrawable draws its region over the given box.
    */
   public void i(u2.a_2 batch, float x, float y, float width, float height) { }
}
