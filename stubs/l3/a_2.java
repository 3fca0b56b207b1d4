// Stand-in for the engine's action base (l3.a_2; scene.Action is its readable name): a(float) and act(float) are one step, true when done.
package l3;

public class a_2 {
   /** The actor the action runs on. */
   public b_2 a;

   public boolean a(float delta) { return act(delta); }
   public boolean act(float delta) { return true; }
   public void setActor(b_2 actor) { a = actor; }

   /** Puts the action back to its start, for repeats. */
   public void restart() { }
}
