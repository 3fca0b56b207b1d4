// Stand-in for the engine's particle effect template (libGDX ParticleEffect): only its run time; nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

public class d_2 {
   public float duration;

   public d_2(float duration) {
      this.duration = duration;
   }

   // Whether emitters restore the blend function after drawing; nothing is drawn.
   public void c0(boolean cleanUp) {
   }
}
