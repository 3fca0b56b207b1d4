// Stand-in for the engine's 2-D vector (libGDX Vector2) under its obfuscated name; i3.Position holds it.
package i3;

public class o_2 extends Position {
   public o_2() {
   }

   public o_2(float x, float y) {
      super(x, y);
   }

   public o_2(Position v) {
      super(v.a, v.b);
   }
}
