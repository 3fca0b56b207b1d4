// Stand-in for the engine's polygon (libGDX Polygon), handed on to gdx's Polygon.
package i3;

import com.badlogic.gdx.math.Polygon;

public class j_2 extends Polygon implements collision.Hittable {
   public j_2(float[] vertices) {
      super(vertices);
   }

   public void e(float x, float y) {
      setOrigin(x, y);
   }

   public void g(float degrees) {
      setRotation(degrees);
   }

   public void f(float x, float y) {
      setPosition(x, y);
   }

   public float c() {
      return getX();
   }

   public float d() {
      return getY();
   }

   public float a() {
      return getRotation();
   }
}
