// Stand-in for the engine's run action (m3.k_2): runs its Runnable once.
package m3;

public class k_2 extends scene.Action {
   private Runnable runnable;
   private boolean ran;

   public void i(Runnable r) { runnable = r; }

   @Override
   public boolean a(float delta) {
      if (!ran && runnable != null) runnable.run();
      ran = true;
      return true;
   }

   @Override
   public void restart() { ran = false; }
}
