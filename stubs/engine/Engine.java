// Stand-in for the engine's statics (libGDX Gdx: app, graphics, audio, input, files, gl); the Android backend fills them.
package engine;

import android.content.Context;

public class Engine {
   public static l2.c_2 a;
   public static Graphics b;
   public static Audio c;
   public static platform.Input d, input;
   public static Files e, files;
   public static Gl f, gl;

   public static void set(l2.c_2 app, Graphics graphics, Audio audio, platform.Input in, Files fs, Gl g) {
      a = app;
      b = graphics;
      c = audio;
      d = input = in;
      e = files = fs;
      f = gl = g;
   }

   // Screen size and the last frame's delta.
   public static class Graphics {
      /**
       * Size and delta are plain fields set from outside here, where libGDX's Graphics reports
       * them from the backend.
       */
      public int width, height;
      public float delta;

      public int getWidth() {
         return width;
      }

      public int getHeight() {
         return height;
      }

      public float d() {
         return delta;
      }
   }

   // Audio device: music and sounds are p2.a_2 and p2.b_2; no sound comes out.
   public static class Audio {
   }

   // Internal files are the app's assets, local files live under its files dir.
   public static class Files {
      public final Context context;

      public Files(Context context) {
         this.context = context;
      }

      public s2.a_2 a(String path) {
         return new s2.a_2(context, path, com.badlogic.gdx.Files.FileType.Internal);
      }

      public s2.a_2 e(String path) {
         return new s2.a_2(context, path, com.badlogic.gdx.Files.FileType.Local);
      }

      public s2.a_2 resolve(String path) {
         return a(path);
      }

      public s2.a_2 open(String path) {
         return a(path);
      }
   }

   // GL: nothing draws.
   public static class Gl {
      public void c(float r, float g, float b, float a) {
      }

      public void clearColor(float r, float g, float b, float a) {
      }

      public void I(int mask) {
      }

      public void clear(int mask) {
      }
   }
}
