// Stand-in for the engine's text label (n3.g_2; widgets.Label is its readable name): text, font scale, wrap, and a size measured from the font's glyph widths; draws nothing.
package n3;

import com.badlogic.gdx.graphics.g2d.a_2;

public class g_2 extends scene.Node {
   /** The font and colour a label is made with. */
   public static class LabelStyle {
      public a_2 font;
      public graphics.Colors fontColor;

      public LabelStyle(a_2 font, graphics.Colors fontColor) {
         this.font = font;
         this.fontColor = fontColor;
      }
   }

   private final LabelStyle style;
   private String text = "";
   private float fontScale = 1;
   private boolean wrap;

   public g_2(CharSequence text, LabelStyle style) {
      this.style = style;
      if (style.fontColor != null) g0(style.fontColor);
      setText(text);
      t0(f(), d());
   }

   // text: T0 and setText are one operation
   public void T0(CharSequence s) { setText(s); }
   public void setText(CharSequence s) { text = s == null ? "" : s.toString(); }
   public void setText(int value) { setText(String.valueOf(value)); }
   public void setValue(int value) { setText(value); }
   public void setNumber(int value) { setText(value); }
   public CharSequence L0() { return text; }
   public CharSequence getText() { return L0(); }

   // font scale and wrap
   public void Q0(float scale) { setFontScale(scale); }
   public void setFontScale(float scale) { fontScale = scale; }
   public float K0() { return fontScale; }
   public void V0(boolean w) { setWrap(w); }
   public void setWrap(boolean w) { wrap = w; }

   /** What the label's fit passes on as its keep-height flag: whether the text wraps. */
   public boolean getTextLayout() { return wrap; }

   public void setAlignment(int align) { }

   /** Preferred width: the widest line at the font scale. */
   public float f() { return width(text); }

   /** Preferred height: the lines (wrapped at the label's width when wrap is on) times the line height. */
   public float d() {
      int lines = 0;
      for (String line : text.split("\n", -1)) lines += wrap && K() > 0 ? wrappedLines(line) : 1;
      return lines * style.font.lineHeight() * fontScale;
   }

   public float getGlyphWidth(int index) {
      return index >= 0 && index < text.length() ? width(text.substring(index, index + 1)) : 0;
   }

   private float width(String s) { return style.font.width(s) * fontScale; }

   /**
    * Breaks only at spaces, so a word wider than the label stays on one line, where libGDX's glyph
    * layout splits it.
    */
   private int wrappedLines(String line) {
      int lines = 1;
      float x = 0, space = width(" ");
      for (String word : line.split(" ")) {
         float w = width(word);
         if (x > 0 && x + space + w > K()) {
            lines++;
            x = w;
         } else {
            x += (x > 0 ? space : 0) + w;
         }
      }
      return lines;
   }
}
