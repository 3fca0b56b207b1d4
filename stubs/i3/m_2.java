// Stand-in for the engine's rectangle (libGDX Rectangle) under its obfuscated name, handed on to gdx's Rectangle; a collision.Hittable.
package i3;

import com.badlogic.gdx.math.Rectangle;

public class m_2 extends Rectangle implements collision.Hittable {
   public m_2(float x, float y, float width, float height) {
      super(x, y, width, height);
   }
}
