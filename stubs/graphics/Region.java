// Stand-in for the engine's texture region under a readable name; u2.i_2 holds it. Regions the game loads are made as this class.
package graphics;

public class Region extends render.TextureRegion {
   public Region(t2.m_2 texture, int x, int y, int width, int height) {
      super(texture, x, y, width, height);
   }
}
