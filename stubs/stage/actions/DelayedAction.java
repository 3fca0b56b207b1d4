// Stand-in for the engine's delay action: waits, then runs its action (if any) to its end.
package stage.actions;

public class DelayedAction extends scene.Action {
   private final float duration;
   private final l3.a_2 action;
   private float time;

   public DelayedAction(float duration, l3.a_2 action) {
      this.duration = duration;
      this.action = action;
   }

   @Override
   public boolean a(float delta) {
      if (time < duration) {
         time += delta;
         if (time < duration) return false;
         delta = time - duration;
      }
      return action == null || action.a(delta);
   }

   @Override
   public void setActor(l3.b_2 actor) {
      super.setActor(actor);
      if (action != null) action.setActor(actor);
   }

   @Override
   public void restart() {
      time = 0;
      if (action != null) action.restart();
   }
}
