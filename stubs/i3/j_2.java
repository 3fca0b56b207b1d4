// Stand-in for the engine's polygon (libGDX Polygon) under its obfuscated name, handed on to gdx's Polygon; a collision.Hittable.
package i3;

import com.badlogic.gdx.math.Polygon;

public class j_2 extends Polygon implements collision.Hittable {
   public j_2(float[] vertices) {
      super(vertices);
   }
}
