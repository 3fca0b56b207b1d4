// Stand-in for the engine's action factories (m3.a_2; actions.ActionBuilder holds the readable spellings) and the timed, repeat and parallel actions.
package m3;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;

import java.util.function.Consumer;

import l3.b_2;
import stage.actions.DelayedAction;

/**
 * Each factory builds its action with new, whereas libGDX's Actions takes actions from a pool and
 * returns them to it when they are removed from their actor.
 */
public class a_2 {
   /** Runs its actions side by side; done when all are. The wrapping actions below extend it. */
   public static class Parallel extends scene.Action {
      protected final Array<l3.a_2> actions = new Array<>(4);
      private boolean done;

      public Parallel(l3.a_2... list) { for (l3.a_2 x : list) h(x); }

      public void h(l3.a_2 action) {
         actions.add(action);
         if (a != null) action.setActor(a);
      }

      @Override
      public boolean a(float delta) {
         if (done) return true;
         done = true;
         for (int i = 0; i < actions.size && a != null; i++) if (!actions.get(i).a(delta)) done = false;
         return done;
      }

      @Override
      public void setActor(b_2 actor) {
         super.setActor(actor);
         for (l3.a_2 x : actions) x.setActor(actor);
      }

      @Override
      public void restart() {
         done = false;
         for (l3.a_2 x : actions) x.restart();
      }
   }

   /** Repeats its action count times, or forever when count is -1. */
   public static class Repeat extends Parallel {
      private final int count;
      private int times;

      public Repeat(int count, l3.a_2 action) {
         super(action);
         this.count = count;
      }

      @Override
      public boolean a(float delta) {
         if (times == count) return true;
         if (actions.first().a(delta)) {
            if (count > 0) times++;
            if (times == count) return true;
            actions.first().restart();
         }
         return false;
      }

      @Override
      public void restart() {
         super.restart();
         times = 0;
      }
   }

   /** Does one thing to its actor at once: a run action handed the actor. */
   public static class Now extends k_2 {
      public Now(Consumer<b_2> step) { i(() -> { if (a != null) step.accept(a); }); }
   }

   /** Moves one of the actor's values (position, scale, rotation, colour) from where it is to a target over a duration. */
   public static class Tween extends scene.Action {
      static final int MOVE = 0, SCALE = 1, ROTATE = 2, ROTATE_BY = 3, COLOR = 4, ALPHA = 5;
      private final int kind, align;
      private final float toX, toY, duration;
      private final Interpolation interpolation;
      private final graphics.Colors toColor;
      private float fromX, fromY, time;
      private float[] from;
      private boolean began, complete;

      Tween(int kind, float x, float y, int align, graphics.Colors color, float duration, Interpolation interpolation) {
         this.kind = kind;
         toX = x;
         toY = y;
         this.align = align;
         toColor = color;
         this.duration = duration;
         this.interpolation = interpolation;
      }

      @Override
      public boolean a(float delta) {
         if (complete) return true;
         if (a == null) return true;
         if (!began) {
            began = true;
            begin(a);
         }
         time += delta;
         complete = time >= duration;
         float p = complete ? 1 : time / duration;
         if (interpolation != null) p = interpolation.apply(p);
         apply(a, p);
         return complete;
      }

      private void begin(b_2 actor) {
         switch (kind) {
            case MOVE: fromX = actor.M(align); fromY = actor.O(align); break;
            case SCALE: fromX = actor.E(); fromY = actor.F(); break;
            case ROTATE: case ROTATE_BY: fromX = actor.D(); break;
            case ALPHA: fromX = actor.w().alpha; break;
            default: from = rgba(actor.w());
         }
      }

      private void apply(b_2 actor, float p) {
         switch (kind) {
            case MOVE: actor.n0(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p, align); break;
            case SCALE: actor.q0(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p); break;
            case ROTATE: actor.o0(fromX + (toX - fromX) * p); break;
            // Sets the rotation absolutely from the start value, so any rotation made meanwhile by
            // other code is overwritten; libGDX's RotateByAction adds only each step's change.
            case ROTATE_BY: actor.o0(fromX + toX * p); break;
            case ALPHA: actor.w().alpha = fromX + (toX - fromX) * p; break;
            default:
               float[] to = rgba(toColor);
               for (int i = 0; i < 4; i++) to[i] = from[i] + (to[i] - from[i]) * p;
               actor.w().set(to[0], to[1], to[2], to[3]);
         }
      }

      @Override
      public void restart() {
         began = complete = false;
         time = 0;
      }
   }

   static float[] rgba(graphics.Colors c) { return new float[] {c.r, c.g, c.b, c.alpha}; }

   public static scene.Action c(graphics.Colors color, float duration, Interpolation interpolation) { return new Tween(Tween.COLOR, 0, 0, 0, color, duration, interpolation); }
   public static DelayedAction d(float duration) { return new DelayedAction(duration, null); }
   public static DelayedAction e(float duration, l3.a_2 action) { return new DelayedAction(duration, action); }
   public static scene.Action f(float duration) { return g(duration, null); }
   public static scene.Action g(float duration, Interpolation interpolation) { return new Tween(Tween.ALPHA, 1, 0, 0, null, duration, interpolation); }
   public static scene.Action h(float duration) { return i(duration, null); }
   public static scene.Action i(float duration, Interpolation interpolation) { return new Tween(Tween.ALPHA, 0, 0, 0, null, duration, interpolation); }
   public static Repeat j(l3.a_2 action) { return new Repeat(-1, action); }
   public static scene.Action l(float x, float y, float duration) { return n(x, y, 12, duration, null); }
   public static scene.Action m(float x, float y, float duration, Interpolation interpolation) { return n(x, y, 12, duration, interpolation); }
   public static scene.Action n(float x, float y, int align, float duration, Interpolation interpolation) { return new Tween(Tween.MOVE, x, y, align, null, duration, interpolation); }
   public static Parallel o(l3.a_2 first, l3.a_2 second) { return new Parallel(first, second); }
   public static scene.Action t(float degrees, float duration, Interpolation interpolation) { return new Tween(Tween.ROTATE, degrees, 0, 0, null, duration, interpolation); }

   public static k_2 u(Runnable runnable) {
      k_2 run = new k_2();
      run.i(runnable);
      return run;
   }

   public static scene.Action w(float x, float y, float duration) { return x(x, y, duration, null); }
   public static scene.Action x(float x, float y, float duration, Interpolation interpolation) { return new Tween(Tween.SCALE, x, y, 0, null, duration, interpolation); }
   public static m_2 y(l3.a_2 first, l3.a_2 second) { return new m_2(first, second); }
   public static scene.Action rotateBy(float degrees, float duration) { return new Tween(Tween.ROTATE_BY, degrees, 0, 0, null, duration, null); }
}
