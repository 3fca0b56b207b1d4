// Stand-in for the engine's input listener (o3.d_2; listeners.InputListener is its readable name): touch down, drag, up, enter, exit and click, each under both spellings.
package o3;

import l3.b_2;
import l3.f_2;
import scene.InputEvent;
import scene.Node;

public class d_2 {
   /**
    * Hands on to touchDown, which returns true by default in this stub, while libGDX's
    * InputListener returns false, so here every listener keeps the touch.
    */
   public boolean i(f_2 e, float x, float y, int pointer, int button) { return touchDown((InputEvent) e, x, y, pointer, button); }
   public void j(f_2 e, float x, float y, int pointer) { touchDragged((InputEvent) e, x, y, pointer); }
   public void k(f_2 e, float x, float y, int pointer, int button) { touchUp((InputEvent) e, x, y, pointer, button); }
   public void b(f_2 e, float x, float y, int pointer, b_2 from) { enter((InputEvent) e, x, y, pointer, node(from)); }
   public void c(f_2 e, float x, float y, int pointer, b_2 to) { exit((InputEvent) e, x, y, pointer, node(to)); }
   public void l(f_2 e, float x, float y) { clicked((InputEvent) e, x, y); }

   /** True keeps the touch: this listener then gets the drag, the up and the click. */
   public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) { return true; }
   public void touchDragged(InputEvent e, float x, float y, int pointer) { }
   public void touchUp(InputEvent e, float x, float y, int pointer, int button) { }
   public void enter(InputEvent e, float x, float y, int pointer, Node from) { }
   public void exit(InputEvent e, float x, float y, int pointer, Node to) { }
   public void clicked(InputEvent e, float x, float y) { onClick(e, x, y); }
   public void onClick(InputEvent e, float x, float y) { }

   private static Node node(b_2 a) { return a instanceof Node ? (Node) a : null; }
}
