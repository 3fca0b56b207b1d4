// Stand-in for the engine's file handle (libGDX FileHandle) on Android: internal = app assets, local = files dir; gdx's FileHandle does the rest.
package files;

import android.content.Context;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileNode extends FileHandle {
   public final Context context;

   public FileNode(Context context, String path, FileType type) {
      super(path, type);
      this.context = context;
   }

   public String s() {
      return readString("UTF-8");
   }

   public FileNode[] i() {
      return list();
   }

   public void A(String text, boolean append) {
      writeString(text, append, "UTF-8");
   }

   @Override
   public File file() {
      return type == FileType.Local ? new File(context.getFilesDir(), file.getPath()) : file;
   }

   @Override
   public InputStream read() {
      if (type != FileType.Internal) return super.read();
      try {
         return context.getAssets().open(path());
      } catch (IOException e) {
         throw new GdxRuntimeException("Error reading file: " + path(), e);
      }
   }

   @Override
   public FileNode[] list() {
      String[] names;
      if (type == FileType.Internal) {
         try {
            names = context.getAssets().list(path());
         } catch (IOException e) {
            throw new GdxRuntimeException("Error listing: " + path(), e);
         }
      } else {
         names = file().list();
      }
      if (names == null) return new FileNode[0];
      FileNode[] out = new FileNode[names.length];
      for (int n = 0; n < names.length; n++) out[n] = child(names[n]);
      return out;
   }

   @Override
   public boolean isDirectory() {
      // A listing error throws here, while the Android backend's handle catches it and answers
      // false.
      return type == FileType.Internal ? list().length > 0 : super.isDirectory();
   }

   @Override
   public boolean exists() {
      if (type != FileType.Internal) return super.exists();
      try {
         context.getAssets().open(path()).close();
         return true;
      } catch (IOException e) {
         return isDirectory();
      }
   }

   @Override
   public FileNode child(String name) {
      return new s2.a_2(context, path().isEmpty() ? name : path() + "/" + name, type);
   }

   @Override
   public FileNode parent() {
      File parent = file.getParentFile();
      return new s2.a_2(context, parent == null ? "" : parent.getPath(), type);
   }
}
