// Stand-in for the engine's axis-aligned bounding box under a readable name, handed on to gdx's BoundingBox.
package bounds;

import com.badlogic.gdx.math.collision.BoundingBox;

import math.Vec3;

public class Box extends BoundingBox {
   public Vec3 getDimensions(Vec3 out) {
      super.getDimensions(out);
      return out;
   }
}
