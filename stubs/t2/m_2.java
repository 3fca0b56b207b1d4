// Stand-in for the engine's texture (libGDX Texture): only its size; nothing is uploaded.
package t2;

public class m_2 {
   public int width, height;

   public m_2(int width, int height) {
      this.width = width;
      this.height = height;
   }
}
