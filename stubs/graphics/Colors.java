// Stand-in for the engine's colour (libGDX Color) under its readable name; t2.b_2 is its other name.
package graphics;

public class Colors {
   public static final t2.b_2 WHITE = new t2.b_2(1, 1, 1, 1), GREEN = new t2.b_2(0, 1, 0, 1),
      YELLOW = new t2.b_2(1, 1, 0, 1), RED = new t2.b_2(1, 0, 0, 1),
      PILLAR = new t2.b_2(0.45f, 0.45f, 0.5f, 1), SKY = new t2.b_2(0.35f, 0.6f, 0.9f, 1),
      SHADE = new t2.b_2(0, 0, 0, 0.5f), TEXT_COLOR = new t2.b_2(1, 0.85f, 0.2f, 1),
      DEFAULT = new t2.b_2(1, 1, 1, 1), HIGHLIGHT = new t2.b_2(1, 0.9f, 0.3f, 1),
      BACKGROUND = new t2.b_2(0.1f, 0.1f, 0.15f, 0.85f), shade = new t2.b_2(0, 0, 0, 0.6f),
      hint = new t2.b_2(0.75f, 0.75f, 0.75f, 1), BUTTON_TEXT = new t2.b_2(1, 1, 1, 1),
      PRICE_TEXT = new t2.b_2(1, 0.85f, 0.2f, 1), BODY_TEXT = new t2.b_2(0.9f, 0.9f, 0.9f, 1),
      title = new t2.b_2(1, 0.85f, 0.2f, 1);
   // Texts of the map's state labels (the code reads them as label text).
   public static final String ACTIVE = "ACTIVE", INACTIVE = "INACTIVE";

   public float r, g, b, alpha;

   public Colors(float r, float g, float b, float alpha) {
      set(r, g, b, alpha);
   }

   /**
    * Channels are stored unclamped here, while libGDX's Color.set clamps each to 0..1.
    */
   public Colors set(float r, float g, float b, float alpha) {
      this.r = r;
      this.g = g;
      this.b = b;
      this.alpha = alpha;
      return this;
   }

   public Colors set(Colors c) {
      return set(c.r, c.g, c.b, c.alpha);
   }

   // Packed colour as a float (vertex colour).
   public float j() {
      return com.badlogic.gdx.graphics.Color.toFloatBits(r, g, b, alpha);
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof Colors c && com.badlogic.gdx.graphics.Color.rgba8888(r, g, b, alpha)
         == com.badlogic.gdx.graphics.Color.rgba8888(c.r, c.g, c.b, c.alpha);
   }

   @Override
   public int hashCode() {
      return com.badlogic.gdx.graphics.Color.rgba8888(r, g, b, alpha);
   }
}
