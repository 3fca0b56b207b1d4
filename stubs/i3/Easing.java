// Stand-in: the engine's interpolation under its readable name; the curves are gdx's.
package i3;

import com.badlogic.gdx.math.Interpolation;

public class Easing extends Interpolation {
   public static final Easing easeInOut = new Easing(Interpolation.pow2), easeOut = new Easing(Interpolation.pow2Out),
         scatter = new Easing(Interpolation.pow2Out), collect = new Easing(Interpolation.pow2In);

   private final Interpolation curve;

   public Easing(Interpolation curve) { this.curve = curve; }

   @Override
   public float apply(float a) { return curve.apply(a); }

   /** Overshoots and settles back, n times. */
   public static class Wobble extends Easing {
      public Wobble(int n) { super(new Interpolation.ElasticOut(2, 10, n, 1)); }
   }
}
