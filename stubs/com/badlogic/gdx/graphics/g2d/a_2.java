// Stand-in for the engine's bitmap font (libGDX BitmapFont): glyph metrics from a .fnt file, parsed by gdx's BitmapFontData; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class a_2 {
   public static class Data extends BitmapFont.BitmapFontData {
      // Set true by the game (FontHolder.withLinearFilter); nothing here reads it.
      public boolean q;

      public Data(FileHandle fontFile) {
         super(fontFile, false);
      }
   }

   public final Data data;

   public a_2(FileHandle fontFile) {
      data = new Data(fontFile);
   }

   public Data t() {
      return data;
   }

   // Width of the widest line of text, at scale 1.
   public float width(CharSequence text) {
      float max = 0, w = 0;
      BitmapFont.Glyph last = null;
      for (int i = 0; i < text.length(); i++) {
         char ch = text.charAt(i);
         if (ch == '\n') {
            max = Math.max(max, w);
            w = 0;
            last = null;
            continue;
         }
         BitmapFont.Glyph g = data.getGlyph(ch);
         if (g == null) g = data.missingGlyph != null ? data.missingGlyph : data.getGlyph(' ');
         if (g == null) continue;
         if (last != null) w += last.getKerning(ch);
         w += g.xadvance;
         last = g;
      }
      return Math.max(max, w);
   }

   // Height of one line, at scale 1.
   public float lineHeight() {
      return data.lineHeight;
   }
}
