// Stand-in for the engine's quaternion under a readable name, handed on to gdx's Quaternion.
package math;

import com.badlogic.gdx.math.Quaternion;

public class Rotation extends Quaternion {
   public Rotation(float x, float y, float z, float w) {
      super(x, y, z, w);
   }
}
