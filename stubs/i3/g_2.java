// Stand-in for the engine's MathUtils, handed on to gdx's MathUtils.
package i3;

import com.badlogic.gdx.math.MathUtils;

public class g_2 {
   // Random int in [start, end].
   public static int o(int start, int end) {
      return MathUtils.random(start, end);
   }

   // Random float in [start, end).
   public static float m(float start, float end) {
      return MathUtils.random(start, end);
   }

   public static float e(float degrees) {
      return MathUtils.cosDeg(degrees);
   }

   public static float q(float degrees) {
      return MathUtils.sinDeg(degrees);
   }
}
