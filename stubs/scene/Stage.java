// Stand-in for the engine's scene-graph group (scene.Stage; l3.e_2 is its other name): children in z-order, acted, hit-tested, drawn with nothing.
package scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import l3.b_2;

public class Stage extends Node {
   private final Children children = new Children();

   /** The children array; the field b is its size under the engine's other spelling, kept by the group. */
   public static class Children extends SnapshotArray<Node> {
      public int b;

      @Override
      public ArrayIterator<Node> iterator() { return new ArrayIterator<>(this); }
   }

   public Children T0() { return children; }
   public Children getChildren() { return children; }

   @SuppressWarnings({"rawtypes", "unchecked"})
   public void I0(int index, b_2 actor) {
      if (actor.C() != null) actor.C().removeChild(actor);
      Array raw = children;
      // A negative index goes to the front here; libGDX's Group.addActorAt hands it to
      // Array.insert, which fails on it.
      if (index >= raw.size) raw.add(actor);
      else raw.insert(Math.max(0, index), actor);
      children.b = children.size;
      // Only the parent is set; libGDX's Group.addActor also gives the actor the group's stage and
      // calls childrenChanged.
      actor.setParent((l3.e_2) this);
   }

   public void H0(b_2 actor) { I0(Integer.MAX_VALUE, actor); }
   public void addActor(b_2 actor) { H0(actor); }
   public void addChild(b_2 actor) { H0(actor); }
   public void addChildAt(int index, b_2 actor) { I0(index, actor); }

   @SuppressWarnings({"rawtypes", "unchecked"})
   public boolean removeChild(b_2 actor) {
      if (!((Array) children).removeValue(actor, true)) return false;
      children.b = children.size;
      actor.setParent(null);
      return true;
   }

   public Node S0(int index) { return children.get(index); }
   public Node getChild(int index) { return S0(index); }

   public void M0() {
      Object[] all = ((Array<?>) children).toArray();
      children.clear();
      children.b = 0;
      for (Object a : all) ((b_2) a).setParent(null);
   }

   public void clearChildren() { M0(); }

   public void clear() {
      M0();
      o();
   }

   /** Transform flag: nothing is drawn, so it changes nothing. */
   public void b1(boolean t) { }

   /** Clip begin/end: nothing is drawn, so the clip always holds. */
   public boolean q(float x, float y, float width, float height) { return true; }
   public void r() { }

   @Override
   public void setStage(l3.h_2 s) {
      super.setStage(s);
      for (Object a : ((Array<?>) children).toArray()) ((b_2) a).setStage(s);
   }

   @Override
   public void move(float delta) {
      super.move(delta);
      for (Object a : ((Array<?>) children).toArray()) ((b_2) a).j(delta);
   }

   @Override
   public void draw(render.Batch batch, float parentAlpha) {
      for (Object a : ((Array<?>) children).toArray()) {
         b_2 child = (b_2) a;
         if (!child.T()) continue;
         // Each child gets parentAlpha unchanged; libGDX's Group first multiplies it by the
         // group's own colour alpha.
         if (batch instanceof u2.a_2) child.s((u2.a_2) batch, parentAlpha);
         else child.draw(batch, parentAlpha);
      }
   }

   @Override
   public b_2 hit(float x, float y, boolean onlyTouchable) {
      if (onlyTouchable && getTouchable() == l3.i_2.disabled) return null;
      if (!T()) return null;
      Object[] all = ((Array<?>) children).toArray();
      Vector2 p = new Vector2();
      for (int i = all.length - 1; i >= 0; i--) {
         b_2 child = (b_2) all[i];
         if (!child.T()) continue;
         child.parentToLocal(p.set(x, y));
         b_2 hit = child.hit(p.x, p.y, onlyTouchable);
         if (hit != null) return hit;
      }
      if (onlyTouchable && getTouchable() == l3.i_2.childrenOnly) return null;
      return super.hit(x, y, onlyTouchable);
   }
}
