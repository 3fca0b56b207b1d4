// Stand-in for the engine's colour (libGDX Color) under its obfuscated name; graphics.Colors holds it.
package t2;

public class b_2 extends graphics.Colors {
   public static final b_2 e = new b_2(1, 1, 1, 1), f = new b_2(0.7f, 0.7f, 0.7f, 1),
      i = new b_2(0, 0, 0, 1), k = new b_2(0, 0, 0, 0), l = new b_2(0.2f, 0.2f, 0.25f, 1);

   public b_2(float r, float g, float b, float alpha) {
      super(r, g, b, alpha);
   }
}
