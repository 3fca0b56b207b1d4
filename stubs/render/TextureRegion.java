// Stand-in for the engine's texture region under a readable name; u2.i_2 holds it.
package render;

public class TextureRegion extends u2.i_2 {
   public TextureRegion(t2.m_2 texture, int x, int y, int width, int height) {
      super(texture, x, y, width, height);
   }
}
