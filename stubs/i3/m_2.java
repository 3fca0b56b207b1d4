// Stand-in for the engine's rectangle (libGDX Rectangle): x, y, width, height as a, b, c, d.
package i3;

public class m_2 implements collision.Hittable {
   public float a, b, c, d;

   public m_2(float x, float y, float width, float height) {
      c(x, y, width, height);
   }

   // Overlaps r.
   public boolean b(m_2 r) {
      return a < r.a + r.c && a + c > r.a && b < r.b + r.d && b + d > r.b;
   }

   public m_2 e(float x, float y) {
      a = x;
      b = y;
      return this;
   }

   public m_2 c(float x, float y, float width, float height) {
      a = x;
      b = y;
      c = width;
      d = height;
      return this;
   }

   public m_2 d(float width, float height) {
      c = width;
      d = height;
      return this;
   }
}
