// Stand-in for the engine's 2-D vector (libGDX Vector2) under a readable name; i3.o_2 is its obfuscated name.
package i3;

import com.badlogic.gdx.math.MathUtils;

public class Position {
   public float a, b;

   public Position() {
   }

   public Position(float x, float y) {
      a = x;
      b = y;
   }

   public o_2 h(float x, float y) {
      a = x;
      b = y;
      return (o_2) this;
   }

   // Adds v.
   public o_2 a(Position v) {
      a += v.a;
      b += v.b;
      return (o_2) this;
   }

   // Scales by s.
   public o_2 g(float s) {
      a *= s;
      b *= s;
      return (o_2) this;
   }

   // Rotates by deg degrees, counter-clockwise.
   public o_2 e(float deg) {
      float c = MathUtils.cosDeg(deg), s = MathUtils.sinDeg(deg), x = a * c - b * s;
      b = a * s + b * c;
      a = x;
      return (o_2) this;
   }

   // Normalises to length 1 (a zero vector stays zero).
   public o_2 d() {
      float len = (float) Math.sqrt(a * a + b * b);
      return len == 0 ? (o_2) this : g(1 / len);
   }
}
