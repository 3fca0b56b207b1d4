// Stand-in for the engine's frame buffer (libGDX FrameBuffer): a colour texture of its size; nothing is rendered into it.
package g3;

public class b_2 {
   public final t2.m_2 texture;

   public b_2(com.badlogic.gdx.graphics.Pixmap.Format format, int width, int height, boolean depth) {
      // The format and depth flag are ignored here, unlike libGDX's FrameBuffer.
      texture = new t2.m_2(width, height);
   }

   public void P() {
   }

   public void b() {
   }

   public t2.m_2 V() {
      return texture;
   }
}
