// Stand-in for the engine's input event (l3.f_2; scene.InputEvent is its readable name): where, which pointer and button, and the actor hit.
package l3;

public class f_2 {
   public float stageX, stageY;
   public int pointer, button;
   public b_2 target;

   public int q() { return button; }
   public int getButton() { return q(); }
}
