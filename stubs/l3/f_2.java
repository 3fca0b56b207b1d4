// Stand-in for the engine's input event (l3.f_2; scene.InputEvent is its readable name): which button.
package l3;

public class f_2 {
   public int button;

   public int q() { return button; }
   public int getButton() { return q(); }
}
