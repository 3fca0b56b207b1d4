/*
 * Checks that Placement.update finds the bounding box of the vertices its range covers, storing
 * the centre in position and half the extent in size. Placements over the same mesh and range are
 * equal whether or not update has run, while ones on distinct MeshBuffer objects over the same
 * arrays are not.
 */
package scenegraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.badlogic.gdx.math.Vector3;

import graphics.MeshBuffer;

import org.junit.Test;

public class PlacementTest {
   private static Placement part(MeshBuffer mesh, int offset, int count) {
      Placement part = new Placement();
      part.owner = mesh;
      part.offset = offset;
      part.count = count;
      return part;
   }

   @Test
   public void boundsOfItsRangeGiveCentreAndHalfSize() {
      MeshBuffer mesh = new MeshBuffer(new float[] {9, 9, 9, 0, 0, 0, 4, 2, 6}, new short[] {0, 1, 2});
      // Offset 1 and count 2 cover vertices (0,0,0) and (4,2,6), leaving (9,9,9) out, so both the
      // centre and the half size are (2,1,3).
      Placement part = part(mesh, 1, 2);
      part.update();
      assertEquals(new Vector3(2, 1, 3), new Vector3(part.position));
      assertEquals(new Vector3(2, 1, 3), new Vector3(part.size));
      assertEquals(part, part(mesh, 1, 2));
      assertNotEquals(part, part(new MeshBuffer(mesh.positions, mesh.indices), 1, 2));
   }
}
