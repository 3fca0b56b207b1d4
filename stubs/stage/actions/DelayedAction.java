// Stand-in for the engine's delay action: waits, then runs its action (if any) to its end.
package stage.actions;

public class DelayedAction extends m3.a_2.Parallel {
   private final float duration;
   private float time;

   public DelayedAction(float duration, l3.a_2 action) {
      super(action == null ? new l3.a_2[0] : new l3.a_2[] {action});
      this.duration = duration;
   }

   @Override
   public boolean a(float delta) {
      if (time < duration) {
         time += delta;
         if (time < duration) return false;
         delta = time - duration;
      }
      return super.a(delta);
   }

   @Override
   public void restart() {
      super.restart();
      time = 0;
   }
}
