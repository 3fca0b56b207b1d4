// Stand-in for the engine's Intersector, handed on to gdx's Intersector.
package i3;

import com.badlogic.gdx.math.Intersector;

public class f_2 {
   // Overlap of two convex polygons.
   public static boolean a(j_2 p, j_2 q) {
      return Intersector.overlapConvexPolygons(p, q);
   }
}
