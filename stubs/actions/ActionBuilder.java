// Stand-in: the engine's action factories under readable names; each is m3.a_2's.
package actions;

import stage.actions.DelayedAction;

public class ActionBuilder extends m3.a_2 {
   public static SequenceAction sequence(l3.a_2... actions) { return new SequenceAction(actions); }
   public static SequenceAction sequenceLong(l3.a_2... actions) { return new SequenceAction(actions); }
   public static SequenceAction pair(l3.a_2 first, l3.a_2 second) { return new SequenceAction(first, second); }
   public static DelayedAction delay(float duration) { return d(duration); }
   public static DelayedAction delay(float duration, l3.a_2 action) { return e(duration, action); }
   public static DelayedAction delayed(float duration, l3.a_2 action) { return e(duration, action); }
   public static DelayedAction after(float duration, l3.a_2 action) { return e(duration, action); }
   public static Repeat forever(l3.a_2 action) { return j(action); }
   public static Repeat repeat(int count, l3.a_2 action) { return new Repeat(count, action); }
   public static scene.Action moveTo(float x, float y, float duration, com.badlogic.gdx.math.Interpolation interpolation) { return m(x, y, duration, interpolation); }
   public static scene.Action scaleTo(float x, float y, float duration) { return w(x, y, duration); }
   public static scene.Action shakeBy(int degrees, float duration) { return rotateBy(degrees, duration); }
   public static scene.Action run(Runnable runnable) { return u(runnable); }
   public static scene.Action removeAction() { return new Now(l3.b_2::b0); }
   public static scene.Action instant() { return new Now(a -> { }); }
   public static scene.Action noop() { return new Now(a -> { }); }
   public static SequenceAction hideFor(float duration) { return new SequenceAction(new Now(a -> a.x0(false)), d(duration)); }
   public static SequenceAction showFor(float duration) { return new SequenceAction(new Now(a -> a.x0(true)), d(duration)); }
}
