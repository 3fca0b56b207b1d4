// Stand-in for the engine's root stage (l3.h_2): one root group, act, draw (nothing), and touch input hit-tested down the actor tree.
package l3;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class h_2 extends InputAdapter {
   private final s3.b_2 viewport;
   private final u2.a_2 batch;
   private final e_2 root = new e_2();
   private final b_2[] over = new b_2[20];
   private final Array<Focus> focus = new Array<>();

   /** A listener that took a touch down, and the actor it listens on. */
   private static class Focus {
      o3.d_2 listener;
      b_2 actor;
      int pointer, button;
   }

   public h_2(s3.b_2 viewport, u2.a_2 batch) {
      this.viewport = viewport;
      this.batch = batch;
      root.setStage(this);
   }

   public void W(b_2 actor) { root.H0(actor); }
   public void V(float delta) { root.j(delta); }

   /** Draw: the batch is begun around the root's draw, as the actors' draws expect. */
   public void e0() {
      if (!root.T()) return;
      // Unlike libGDX's Stage, no viewport camera is applied and no projection matrix is set on
      // the batch before the draw.
      batch.P();
      root.s(batch, 1);
      batch.b();
   }

   public e_2 m0() { return root; }
   public scene.Stage.Children i0() { return root.T0(); }
   public s3.b_2 n0() { return viewport; }

   public void a() {
      root.M0();
      focus.clear();
   }

   public b_2 hit(float stageX, float stageY) {
      Vector2 p = root.parentToLocal(new Vector2(stageX, stageY));
      return root.hit(p.x, p.y, true);
   }

   /** Screen pixels (y down) to stage units (y up). */
   public Vector2 toStage(int screenX, int screenY) {
      i3.o_2 p = viewport.unproject(new i3.o_2(screenX, screenY));
      return new Vector2(p.a, p.b);
   }

   private scene.InputEvent event(int button) {
      scene.InputEvent e = new scene.InputEvent();
      e.button = button;
      return e;
   }

   private Vector2 local(b_2 actor, Vector2 at) { return actor.stageToLocal(new Vector2(at)); }

   /** Fires exit on the actors the pointer left and enter on those it came over. */
   private void overTo(int pointer, b_2 now, Vector2 at) {
      b_2 was = over[pointer];
      if (was == now) return;
      over[pointer] = now;
      for (b_2 a = was; a != null; a = a.C()) {
         if (now != null && now.isDescendantOf(a)) continue;
         for (o3.d_2 l : a.getListeners().toArray(o3.d_2.class)) {
            Vector2 p = local(a, at);
            l.c(event(-1), p.x, p.y, pointer, now);
         }
      }
      for (b_2 a = now; a != null; a = a.C()) {
         if (was != null && was.isDescendantOf(a)) continue;
         for (o3.d_2 l : a.getListeners().toArray(o3.d_2.class)) {
            Vector2 p = local(a, at);
            l.b(event(-1), p.x, p.y, pointer, was);
         }
      }
   }

   @Override
   public boolean touchDown(int screenX, int screenY, int pointer, int button) {
      if (pointer >= over.length) return false;
      // libGDX's Stage first drops touches outside the viewport and returns whether a listener
      // handled the event; this stub has no viewport check and returns true whenever an actor is
      // hit.
      Vector2 at = toStage(screenX, screenY);
      b_2 target = hit(at.x, at.y);
      overTo(pointer, target, at);
      if (target == null) return false;
      // Every ancestor's listeners get the touch down, and none can stop it from climbing further,
      // unlike a libGDX event, which can be stopped.
      for (b_2 a = target; a != null; a = a.C()) {
         for (o3.d_2 l : a.getListeners().toArray(o3.d_2.class)) {
            Vector2 p = local(a, at);
            if (l.i(event(button), p.x, p.y, pointer, button)) {
               Focus f = new Focus();
               f.listener = l;
               f.actor = a;
               f.pointer = pointer;
               f.button = button;
               focus.add(f);
            }
         }
      }
      return true;
   }

   @Override
   public boolean touchDragged(int screenX, int screenY, int pointer) {
      if (pointer >= over.length) return false;
      Vector2 at = toStage(screenX, screenY);
      overTo(pointer, hit(at.x, at.y), at);
      for (Focus f : focus.toArray(Focus.class)) {
         if (f.pointer != pointer) continue;
         Vector2 p = local(f.actor, at);
         f.listener.j(event(f.button), p.x, p.y, pointer);
      }
      return true;
   }

   @Override
   public boolean touchUp(int screenX, int screenY, int pointer, int button) {
      if (pointer >= over.length) return false;
      Vector2 at = toStage(screenX, screenY);
      b_2 now = hit(at.x, at.y);
      for (Focus f : focus.toArray(Focus.class)) {
         if (f.pointer != pointer) continue;
         focus.removeValue(f, true);
         Vector2 p = local(f.actor, at);
         scene.InputEvent e = event(button);
         f.listener.k(e, p.x, p.y, pointer, button);
         if (now != null && now.isDescendantOf(f.actor)) f.listener.l(e, p.x, p.y);
      }
      overTo(pointer, null, at);
      return true;
   }
}
