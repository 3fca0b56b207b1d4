// Stand-in for the engine's file handle (libGDX FileHandle) under its obfuscated name; files.FileNode holds it.
package s2;

import android.content.Context;

import com.badlogic.gdx.Files.FileType;

public class a_2 extends files.FileNode {
   public a_2(Context context, String path, FileType type) {
      super(context, path, type);
   }
}
