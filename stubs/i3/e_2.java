// Stand-in for the engine's interpolation (i3.e_2): hands the curve on to gdx's Interpolation.
package i3;

import com.badlogic.gdx.math.Interpolation;

public class e_2 extends Interpolation {
   public static final e_2 a = new e_2(Interpolation.linear), c = new e_2(Interpolation.fade),
         e = new e_2(Interpolation.pow2In), h = new e_2(Interpolation.pow2In), i = new e_2(Interpolation.pow2Out);

   private final Interpolation curve;

   public e_2(Interpolation curve) { this.curve = curve; }

   @Override
   public float apply(float a) { return curve.apply(a); }
}
