// Stand-in for the engine's scene-graph actor (l3.b_2): the state the game reads back, actions, listeners, hit test; draws nothing.
package l3;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class b_2 {
   private float px, py, w, h, ox, oy, sx = 1, sy = 1, rot;
   private final t2.b_2 color = new t2.b_2(1, 1, 1, 1);
   private boolean visible = true;
   private i_2 touchable = i_2.enabled;
   private String name;
   private Object userObject;
   private e_2 parent;
   private h_2 stage;
   private final Array<a_2> actions = new Array<>(0);
   private final Array<o3.d_2> listeners = new Array<>(0);
   private a_2 acting;

   // position, size and their aligned forms (align: 1 centre, 2 top, 4 bottom, 8 left, 16 right)
   public float L() { return px; }
   public float N() { return py; }
   public float K() { return w; }
   public float y() { return h; }

   public float M(int align) {
      if ((align & 16) != 0) return px + w;
      if ((align & 8) == 0) return px + w / 2;
      return px;
   }

   public float O(int align) {
      if ((align & 2) != 0) return py + h;
      if ((align & 4) == 0) return py + h / 2;
      return py;
   }

   public void m0(float x, float y) {
      if (x == px && y == py) return;
      px = x;
      py = y;
      moved();
   }

   public void n0(float x, float y, int align) {
      if ((align & 16) != 0) x -= w;
      else if ((align & 8) == 0) x -= w / 2;
      if ((align & 2) != 0) y -= h;
      else if ((align & 4) == 0) y -= h / 2;
      m0(x, y);
   }

   public void z0(float x) { m0(x, py); }

   public void A0(float x, int align) {
      if ((align & 16) != 0) x -= w;
      else if ((align & 8) == 0) x -= w / 2;
      m0(x, py);
   }

   public void setY(float y) { m0(px, y); }

   public void setY(float y, int align) {
      if ((align & 2) != 0) y -= h;
      else if ((align & 4) == 0) y -= h / 2;
      m0(px, y);
   }

   // a0 and update() are one hook under two spellings; both run, a0 first, as an override of a0 that calls super and then
   // checks (update, checkHits) would order them.
   private void moved() {
      a0();
      update();
   }

   /** Position-changed hook. */
   public void a0() {
   }

   /** Runs after every position change, after a0(). */
   public void update() {
      checkHits();
   }

   public void checkHits() {
   }

   public void t0(float width, float height) {
      if (width == w && height == h) return;
      w = width;
      h = height;
      sizeChanged();
   }

   protected void sizeChanged() {
   }

   public void k0(int align) {
      ox = (align & 8) != 0 ? 0 : (align & 16) != 0 ? w : w / 2;
      oy = (align & 4) != 0 ? 0 : (align & 2) != 0 ? h : h / 2;
   }

   // scale and rotation
   public float E() { return sx; }
   public float F() { return sy; }
   public float D() { return rot; }
   public void q0(float scaleX, float scaleY) { sx = scaleX; sy = scaleY; }
   public void p0(float scale) { q0(scale, scale); }
   public void r0(float scaleX) { q0(scaleX, sy); }

   public void o0(float degrees) {
      if (degrees == rot) return;
      rot = degrees;
      d0();
   }

   /** Rotation-changed hook. */
   public void d0() {
   }

   // colour, visibility, touchability, name
   public void g0(graphics.Colors c) { color.set(c); }
   public t2.b_2 w() { return color; }
   public void x0(boolean v) { visible = v; }
   public boolean T() { return visible; }
   public void v0(i_2 t) { touchable = t; }
   public i_2 getTouchable() { return touchable; }
   public void j0(String n) { name = n; }
   public String z() { return name; }
   public Object getUserObject() { return userObject; }
   public void setUserObject(Object o) { userObject = o; }

   // hierarchy and z-order
   public e_2 C() { return parent; }
   public h_2 getStage() { return stage; }

   public void setParent(e_2 p) {
      parent = p;
      // Setting the parent also takes the parent's stage here, while libGDX's Actor.setParent only
      // stores the parent and leaves the stage to Group.
      setStage(p == null ? null : p.getStage());
   }

   public void setStage(h_2 s) {
      stage = s;
   }

   public boolean b0() { return remove(); }

   public boolean remove() {
      return parent != null && parent.removeChild(this);
   }

   @SuppressWarnings({"rawtypes", "unchecked"})
   public int P() { return parent == null ? -1 : ((Array) parent.T0()).indexOf(this, true); }

   @SuppressWarnings({"rawtypes", "unchecked"})
   public void D0(int index) {
      if (parent == null) return;
      Array c = parent.T0();
      if (!c.removeValue(this, true)) return;
      // A negative index lands at 0 here, where libGDX's Actor.setZIndex throws
      // IllegalArgumentException.
      c.insert(Math.max(0, Math.min(index, c.size)), this);
   }

   public void G0() { D0(0); }

   public boolean isDescendantOf(b_2 a) {
      for (b_2 p = this; p != null; p = p.parent) if (p == a) return true;
      return false;
   }

   // coordinates
   public i3.o_2 W(i3.o_2 v) {
      Vector2 p = new Vector2(v.a, v.b);
      for (b_2 a = this; a != null; a = a.parent) a.localToParent(p);
      v.a = p.x;
      v.b = p.y;
      return v;
   }

   public Vector2 localToParent(Vector2 v) {
      float cos = (float) Math.cos(Math.toRadians(rot)), sin = (float) Math.sin(Math.toRadians(rot));
      float tx = (v.x - ox) * sx, ty = (v.y - oy) * sy;
      v.x = tx * cos - ty * sin + ox + px;
      v.y = tx * sin + ty * cos + oy + py;
      return v;
   }

   public Vector2 parentToLocal(Vector2 v) {
      float cos = (float) Math.cos(Math.toRadians(rot)), sin = (float) Math.sin(Math.toRadians(rot));
      float tx = v.x - px - ox, ty = v.y - py - oy, rx = tx * cos + ty * sin, ry = ty * cos - tx * sin;
      // A zero scale gives 0 here, while libGDX's Actor divides by the scale regardless.
      v.x = (sx == 0 ? 0 : rx / sx) + ox;
      v.y = (sy == 0 ? 0 : ry / sy) + oy;
      return v;
   }

   public Vector2 stageToLocal(Vector2 v) {
      if (parent != null) parent.stageToLocal(v);
      return parentToLocal(v);
   }

   public b_2 hit(float x, float y, boolean onlyTouchable) {
      if (onlyTouchable && touchable != i_2.enabled) return null;
      if (!visible) return null;
      return x >= 0 && x < w && y >= 0 && y < h ? this : null;
   }

   // actions and listeners
   public void k(a_2 action) {
      if (action == null) return;
      action.setActor(this);
      actions.add(action);
   }

   public void removeAction(a_2 action) {
      if (action != null && actions.removeValue(action, true)) action.setActor(null);
   }

   public void o() {
      for (int i = actions.size - 1; i >= 0; i--) actions.get(i).setActor(null);
      actions.clear();
   }

   public void m(o3.d_2 listener) { if (!listeners.contains(listener, true)) listeners.add(listener); }
   public Array<o3.d_2> getListeners() { return listeners; }

   /** Per-frame step: j, update(float) and move(float) are one chain, move runs the actions. */
   public void j(float delta) { update(delta); }
   public void update(float delta) { move(delta); }

   public void move(float delta) {
      // An action that throws propagates unchanged here, while libGDX's Actor.act rethrows it
      // wrapped with the actor's description.
      for (int i = 0; i < actions.size; i++) {
         a_2 action = acting = actions.get(i);
         boolean done = action.a(delta);
         acting = null;
         if (done && i < actions.size) {
            int at = actions.get(i) == action ? i : actions.indexOf(action, true);
            if (at != -1) {
               actions.removeIndex(at);
               action.setActor(null);
               i--;
            }
         }
      }
   }

   /** Draw: s and draw(render.Batch, float) are one chain; nothing is drawn. */
   public void s(u2.a_2 batch, float parentAlpha) { draw(batch, parentAlpha); }
   public void draw(render.Batch batch, float parentAlpha) { }

   // readable spellings
   public float getX() { return L(); }
   public float getY() { return N(); }
   public float getX(int align) { return M(align); }
   public float getY(int align) { return O(align); }
   public float getAlignedX(int align) { return M(align); }
   public float getAlignedY(int align) { return O(align); }
   public float getAnchorX(int align) { return M(align); }
   public float getAnchorY(int align) { return O(align); }
   public float anchorX(int align) { return M(align); }
   public float anchorY(int align) { return O(align); }
   public float getEdge(int align) { return O(align); }
   public float getTop() { return O(2); }
   public float getBottom() { return O(4); }
   public float getLeft() { return M(8); }
   public float getWidth() { return K(); }
   public float getHeight() { return y(); }
   public void setX(float x) { z0(x); }
   public void setXAligned(float x, int align) { A0(x, align); }
   public void setAlignedX(float x, int align) { A0(x, align); }
   public void setPositionAligned(float x, int align) { A0(x, align); }
   public void setPosition(float x, float y) { m0(x, y); }
   public void moveTo(float x, float y) { m0(x, y); }
   public void setPosition(float x, float y, int align) { n0(x, y, align); }
   public void setPositionAligned(float x, float y, int align) { n0(x, y, align); }
   public void moveToAligned(float x, float y, int align) { n0(x, y, align); }
   public void moveBy(float x, float y) { m0(px + x, py + y); }
   public void resize(float width, float height) { t0(width, height); }
   // Its one caller, ActorBuilder.setSize (and setWidth/setHeight on it), nudges the actor from where it was placed.
   public void sizeBy(float width, float height) { m0(px + width, py + height); }
   public void setHeight(float height) { t0(w, height); }
   public void setScale(float scale) { p0(scale); }
   public void applyScale(float scale) { p0(scale); }
   public void setScaleXY(float scaleX, float scaleY) { q0(scaleX, scaleY); }
   public void setRotation(float degrees) { o0(degrees); }
   public void setOrigin(int align) { k0(align); }
   public void setZIndex(int index) { D0(index); }
   public e_2 getParent() { return C(); }
   public void setColor(graphics.Colors c) { g0(c); }
   public t2.b_2 getColor() { return w(); }
   public t2.b_2 getTint() { return w(); }
   public void setVisible(boolean v) { x0(v); }
   public boolean isVisible() { return T(); }
   public boolean isEnabled() { return T(); }
   public boolean isShowing() { return T(); }
   public void setTouchable(stage.TouchMode t) { v0(i_2.valueOf(t.name())); }
   public void setTouchState(scene.TouchState t) { v0(i_2.valueOf(t.name())); }
   public void setName(String n) { j0(n); }
   public void setSpriteName(String n) { j0(n); }
   public String getName() { return z(); }
   public String getSpriteName() { return z(); }
   public String getTextureName() { return z(); }
   public void addAction(a_2 action) { k(action); }
   public void clearActions() { o(); }
   public void addListener(o3.d_2 listener) { m(listener); }

   /** True when no action is left on the actor but the one that asks. */
   public boolean isFinished() { return actions.size == 0 || actions.size == 1 && actions.first() == acting; }
}
