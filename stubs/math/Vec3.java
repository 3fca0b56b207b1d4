// Stand-in for the engine's 3-D vector under a readable name, handed on to gdx's Vector3.
package math;

import com.badlogic.gdx.math.Vector3;

public class Vec3 extends Vector3 {
   public Vec3() {
   }

   public Vec3(float x, float y, float z) {
      super(x, y, z);
   }

   public Vec3 scale(float scalar) {
      scl(scalar);
      return this;
   }

   public float length() {
      return len();
   }
}
