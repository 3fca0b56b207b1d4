// Stand-in for the engine's texture region (libGDX TextureRegion); render.TextureRegion and graphics.Region are its readable names.
package u2;

public class i_2 {
   public t2.m_2 texture;
   public float u, v, u2, v2;
   public int x, y, width, height;

   public i_2() {
   }

   public i_2(t2.m_2 texture, int x, int y, int width, int height) {
      this.texture = texture;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      uv();
   }

   public i_2(i_2 other) {
      this(other.texture, other.x, other.y, other.width, other.height);
      u = other.u;
      v = other.v;
      u2 = other.u2;
      v2 = other.v2;
   }

   void uv() {
      // A null or zero-size texture leaves the uv unchanged; libGDX's TextureRegion would throw on
      // a null texture.
      if (texture == null || texture.width == 0 || texture.height == 0) return;
      boolean fx = u > u2, fy = v > v2;
      // A 1x1 region keeps its exact edges; libGDX moves such a region's uv a quarter texel
      // inward.
      u = (float) x / texture.width;
      v = (float) y / texture.height;
      u2 = (float) (x + width) / texture.width;
      v2 = (float) (y + height) / texture.height;
      a(fx, fy);
   }

   public t2.m_2 f() {
      return texture;
   }

   public float g() {
      return u;
   }

   public float i() {
      return v;
   }

   public float h() {
      return u2;
   }

   public float j() {
      return v2;
   }

   // Region width.
   public int c() {
      return width;
   }

   // Region height.
   public int b() {
      return height;
   }

   public int e() {
      return y;
   }

   public void o(t2.m_2 texture) {
      this.texture = texture;
      x = 0;
      y = 0;
      width = texture.width;
      height = texture.height;
      u = 0;
      v = 0;
      u2 = 1;
      v2 = 1;
   }

   // Flips the texture coordinates.
   public void a(boolean x, boolean y) {
      if (x) {
         float t = u;
         u = u2;
         u2 = t;
      }
      if (y) {
         float t = v;
         v = v2;
         v2 = t;
      }
   }

   public void t(int y) {
      this.y = y;
      uv();
   }

   public void r(int height) {
      this.height = height;
      uv();
   }

   public void setRegionWidth(int width) {
      this.width = width;
      uv();
   }

   public int getWidth() {
      return width;
   }

   public void setWidth(int width) {
      setRegionWidth(width);
   }
}
