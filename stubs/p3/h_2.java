// Stand-in for the engine's float array (libGDX FloatArray), handed on to gdx's FloatArray.
package p3;

import com.badlogic.gdx.utils.FloatArray;

public class h_2 extends FloatArray {
   public static h_2 o(float... values) {
      h_2 array = new h_2();
      array.addAll(values);
      return array;
   }

   // Contains value.
   public boolean f(float value) {
      return contains(value);
   }
}
