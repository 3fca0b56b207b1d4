// Stand-in for the engine's 3-D vector (libGDX Vector3): x, y, z as a, b, c.
package i3;

public class p_2 {
   public float a, b, c;

   public p_2(float x, float y, float z) {
      a = x;
      b = y;
      c = z;
   }
}
