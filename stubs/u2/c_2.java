// Stand-in for the engine's particle effect pool (libGDX ParticleEffectPool): effects that run for the template's time.
package u2;

public class c_2 extends com.badlogic.gdx.utils.Pool<c_2.a_2> {
   public final com.badlogic.gdx.graphics.g2d.d_2 template;

   public c_2(com.badlogic.gdx.graphics.g2d.d_2 template, int initial, int max) {
      super(initial, max);
      this.template = template;
   }

   @Override
   protected a_2 newObject() {
      return new a_2(template.duration);
   }

   // One pooled effect: speed and elapsed time; its position is not kept, as nothing draws.
   public static class a_2 {
      public final float duration;
      public float speed = 1, elapsed;
      public boolean started;

      public a_2(float duration) {
         this.duration = duration;
      }

      public void d0(float x, float y) {
      }

      // Start from the beginning.
      public void e0() {
         Z(false);
      }

      // Restart from the beginning.
      public void Y() {
         Z(false);
      }

      public void Z(boolean resetScaling) {
         elapsed = 0;
         started = true;
         if (resetScaling) speed = 1;
      }

      public void a0(float speed) {
         this.speed = speed;
      }

      // Complete.
      public boolean l() {
         // Done by elapsed time alone; libGDX's ParticleEffect.isComplete asks every emitter, and
         // a continuous emitter never completes.
         return started && elapsed >= duration;
      }

      public void f0(float delta) {
         if (started) elapsed += delta * speed;
      }

      public void j(render.Batch batch) {
      }
   }
}
