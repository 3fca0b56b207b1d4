// Stand-in for the engine's texture (libGDX Texture): only its size; nothing is uploaded.
package t2;

import java.io.DataInputStream;
import java.io.IOException;

public class m_2 {
   public int width, height;

   public m_2(int width, int height) {
      this.width = width;
      this.height = height;
   }

   // Size from a PNG file's header.
   public m_2(com.badlogic.gdx.files.FileHandle png) {
      try (DataInputStream in = new DataInputStream(png.read())) {
         in.skipBytes(16);
         width = in.readInt();
         height = in.readInt();
      } catch (IOException e) {
         throw new com.badlogic.gdx.utils.GdxRuntimeException("Error reading PNG: " + png.path(), e);
      }
   }
}
