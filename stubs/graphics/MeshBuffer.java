// Stand-in for the engine's mesh (libGDX Mesh) without GL: vertex positions (x, y, z each) and optional indices.
package graphics;

import bounds.Box;

public class MeshBuffer {
   public final float[] positions;
   public final short[] indices;

   public MeshBuffer(float[] positions, short[] indices) {
      this.positions = positions;
      this.indices = indices;
   }

   // Bounds of the vertices from offset to offset + count, taken through the indices when there are any.
   public Box computeBounds(Box out, int offset, int count) {
      out.inf();
      for (int i = offset; i < offset + count; i++) {
         int vertex = indices != null && indices.length > 0 ? indices[i] & 0xffff : i;
         // Positions are read as three packed floats per vertex, where libGDX's Mesh steps by its
         // vertex size from the position attribute's offset.
         out.ext(positions[vertex * 3], positions[vertex * 3 + 1], positions[vertex * 3 + 2]);
      }
      return out;
   }
}
