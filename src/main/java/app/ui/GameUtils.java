/*
 * Static helpers shared by the UI: actor placement, sizing, rotation and frame setup, images
 * looked up by name through ThreadBridge, random numbers from MathUtils, a capped and scaled frame
 * delta, tab-separated data loading and tagged logging. Every label helper, setDrawable included,
 * funnels through addImage into placeActorTo, which sizes, positions and optionally parents the
 * actor before J0 gets its drawable. The static scale field is read on every frameDelta call, so
 * changing it rescales every value that method returns.
 */
package app.ui;

import ui.scene.ToggleableNode;
import assets.ThreadBridge;
import app.platform.GameApp;

public class GameUtils {
    /**
     * Multiplier applied by frameDelta after the 1/30 cap; 1 leaves the capped value unchanged.
     */
    public static float scale = 1;

    public static void scaleUniform(l3.b_2 actor, float scale) {
        scaleXY(actor, scale, scale);
    }

    public static void scaleXY(l3.b_2 actor, float scaleX, float scaleY) {
        // The actor is its own anchor: it is placed at its own M(1), O(1) with align 1. The new
        // size is K() and y() times the factors, e.g. 100 by 50 with 2 and 3 gives 200 by 150. If
        // both products are 0 the size is left alone.
        placeActorAtSize(actor, actor, actor.K() * scaleX, actor.y() * scaleY);
    }

    /**
     * Runs the runnable only when it is non-null and returns the same reference either way.
     */
    public static Runnable runIfNotNull(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
        return runnable;
    }

    public static void centerOn(l3.b_2 actor, l3.b_2 target) {
        actor.n0(target.M(1), target.O(1), 1);

    }

    public static void addLabel(n3.d_2 actor, String text) {
        // Sizes the image to the region's own width and height and places it at the actor's M(1),
        // O(1) with align 1, with no parent.
        addLabelAt(actor, text, actor.M(1), actor.O(1), 1, textWidth(text), textHeight(text));
    }

    public static void addLabelAt(n3.d_2 actor, String text, float x, float y, int align, int width, int height) {
        addLabelToParent(actor, text, x, y, align, width, height, null);
    }

    public static void addLabelToParent(n3.d_2 actor, String text, float x, float y, int align, int width, int height, ToggleableNode parent) {
        addImage(actor, ThreadBridge.getRegion(text), x, y, align, width, height, parent);
    }

    public static void addLabelSized(n3.d_2 actor, String text, int width, int height) {
        addLabelAt(actor, text, actor.M(1), actor.O(1), 1, width, height);
    }

    public static void addImage(n3.d_2 actor, u2.i_2 region, float x, float y, int align, int width, int height, ToggleableNode parent) {
        // placeActorTo runs first, so size, position and parent are all set before J0 receives the
        // drawable built from region.
        placeActorTo(actor, x, y, align, width, height, parent);
        actor.J0(newDrawable(region));
    }

    public static void setRotation(l3.b_2 actor, float value) {
        setRotationAt(actor, value, 1);
    }

    public static void setRotationAt(l3.b_2 actor, float degrees, int align) {
        // k0 receives the align before o0 receives the angle, the same order setFrameXYAt uses.
        actor.k0(align);
        actor.o0(degrees);
    }

    public static void setFrameUniform(l3.b_2 actor, float scale) {
        setFrameXY(actor, scale, scale);
    }

    public static void setFrameXY(l3.b_2 actor, float scaleX, float scaleY) {
        setFrameXYAt(actor, scaleX, scaleY, 1);
    }

    public static void setFrameXYAt(l3.b_2 actor, float scaleX, float scaleY, int align) {
        actor.k0(align);
        actor.q0(scaleX, scaleY);
    }

    public static void setFrameUniformAt(l3.b_2 actor, float scale, int align) {
        setFrameXYAt(actor, scale, scale, align);
    }

    public static void setFrameScaleY(l3.b_2 actor, float value) {
        // Keeps the current E() value for X and replaces only Y, with align 1.
        setFrameXYAt(actor, actor.E(), value, 1);
    }

    public static void setFrameScaleX(l3.b_2 actor, float value) {
        // Keeps the current F() value for Y and replaces only X, with align 1.
        setFrameXYAt(actor, value, actor.F(), 1);
    }

    public static ToggleableNode applyResize(ToggleableNode target, l3.b_2 source) {
        return applyResizeScaled(target, source, 1);
    }

    public static ToggleableNode applyResizeScaled(ToggleableNode target, l3.b_2 source, float scale) {
        // Target takes source's K() and y() times scale, e.g. 80 by 40 at 0.5 gives 40 by 20.
        // Source is then passed to m0 with 0, 0.
        target.t0(source.K() * scale, source.y() * scale);
        source.m0(0, 0);
        return target;
    }

    public static ToggleableNode attachChild(ToggleableNode target, l3.b_2 source) {
        // Same as applyResize with scale 1; setStageSize below does exactly the same.
        return applyResize(target, source);
    }

    public static ToggleableNode setStageSize(ToggleableNode target, l3.b_2 source) {
        return applyResize(target, source);
    }

    public static n3.d_2 getImageAt(ToggleableNode group, int i) {
        return getChildImage(group, i);
    }

    // Shows the named image at its own size.
    public static void setDrawable(n3.d_2 actor, String text) {
        addLabel(actor, text);
    }

    public static int childCount(ToggleableNode actor) {
        return actor.T0().b;
    }

    public static i3.o_2 originVector(l3.b_2 actor) {
        return actor.W(new i3.o_2());
    }

    public static void placeActor(l3.b_2 actor, float constraintX, float constraintY, int align, float width, float height) {
        placeActorTo(actor, constraintX, constraintY, align, width, height, null);
    }

    public static void placeActorTo(l3.b_2 actor, float constraintX, float constraintY, int align, float width, float height, ToggleableNode parent) {
        // Width and height both 0 mean keep the current size. Any nonzero value sets both, so 0 by
        // 30 yields a width of 0.
        if (width != 0 || height != 0) {
            actor.t0(width, height);
        }
        actor.n0(constraintX, constraintY, align);
        if (parent != null) {
            parent.H0(actor);
        }
    }

    public static void placeActorAtSize(l3.b_2 actor, l3.b_2 size, float width, float height) {
        placeActor(actor, size.M(1), size.O(1), 1, width, height);
    }

    public static o3.f_2 newDrawable(u2.i_2 region) {
        return new o3.l_2(region);
    }

    public static boolean isEvenSum(int x, int y) {
        // Draws a random int in [x, y] inclusive and reports whether it is even. For example x 1,
        // y 1 is always false and x 2, y 2 always true.
        return computeInt(x, y) % 2 == 0;
    }

    /**
     * Q0 first gets maxHeight and V0 gets keepHighSize. With y() at 0 or keepHighSize false, an
     * f() above K() sets Q0 to K0() times K()/f(), e.g. K0 1, K 100, f 250 gives 0.4; otherwise
     * the label comes back as is. With keepHighSize and a nonzero y(), Q0 steps from 10 down to 1
     * tenths of the current K0() until d() is at most y(). After the tenth pass it returns
     * regardless, and any exception is swallowed.
     */
    public static n3.g_2 fitToBounds(n3.g_2 label, boolean keepHighSize, float maxHeight) {
        try {
            label.Q0(maxHeight);
            label.V0(keepHighSize);
            if (label.y() == 0 || !keepHighSize) {
                if (label.f() > label.K()) {
                    label.Q0(label.K0() * label.K() / label.f());
                } else {
                    return label;
                }
            } else {
                if (label.d() <= label.y()) {
                    return label;
                }
                for (int i = 10; i > 0; i--) {
                    label.Q0(i * 0.1f * label.K0());
                    if (label.d() <= label.y()) {
                        return label;
                    }
                }
            }
        } catch (Exception e) {
        }
        return label;
    }

    // Reads a tab-separated table, keyed by the first column of each line.
    public static com.badlogic.gdx.utils.ObjectMap<String, String[]> loadDataTable(String s) {
        com.badlogic.gdx.utils.ObjectMap<String, String[]> l = new com.badlogic.gdx.utils.ObjectMap<>();
        // The path becomes data/<s>.txt. Lines are split on \n only, so a \r from CRLF endings
        // stays on the last column.
        String[] data = l2.i_2.e.a("data/" + s + ".txt").s().split("\n");

        for (int i = 0; i < data.length; i++) {
            String[] a = data[i].split("\t");
            // split drops trailing empty strings, so a line of only tabs gives length 0 and is
            // skipped, while an empty line yields an empty key with no values.
            if (a.length != 0) {
                String n = a[0];
                String[] rest = new String[a.length - 1];
                for (int b = 1; b < a.length; b++) {
                    rest[b - 1] = a[b];
                }
                // A repeated key replaces the earlier row; e.g. hp\t10\t20 stores hp with values
                // 10 and 20.
                l.put(n, rest);
            }
        }
        return l;
    }

    public static float frameDelta() {
        // The l2.i_2.b.d() value is capped at 1/30 before scaling. For example 0.05 with scale 2
        // gives about 0.0667, and 0.01 with scale 2 gives 0.02.
        return Math.min(1 / 30f, l2.i_2.b.d()) * scale;
    }

    public static float parseFloat(String s) {
        return Float.parseFloat(s);
    }

    public static int textHeight(String s) {
        return regionHeight(ThreadBridge.getRegion(s));
    }

    public static int regionHeight(u2.i_2 region) {
        return region.b();
    }

    public static long parseLong(String s) {
        return Long.parseLong(s);
    }

    public static int textWidth(String s) {
        return regionWidth(ThreadBridge.getRegion(s));
    }

    public static int regionWidth(u2.i_2 region) {
        return region.c();
    }

    public static void log(Object text) {
        log("log", text);
    }

    public static void log(String tag, Object text) {
        // On WebGL the line goes through GameApp.platform.logLine as tag: text, otherwise through
        // l2.i_2.a.log. text must be non-null because toString is called on it.
        if (Screen.isWebGL()) {
            GameApp.platform.logLine(tag + ": " + text.toString());
            return;
        }
        l2.i_2.a.log(tag, text.toString());
    }

    public static void clearLog() {
        l2.i_2.a.e();
    }

    public static float getOriginX(l3.b_2 actor) {
        // Each call builds a fresh vector through originVector, so reading both X and Y means two
        // W calls.
        return originVector(actor).a;
    }

    public static float getOriginY(l3.b_2 actor) {
        return originVector(actor).b;
    }

    public static n3.d_2 getFirstImage(ToggleableNode group) {
        return getChildImage(group, 0);
    }

    public static widgets.Actor getChildImage(ToggleableNode group, int i) {
        // Throws ClassCastException if the child at i is not a widgets.Actor.
        return (widgets.Actor) group.T0().get(i);
    }

    public static float computeFloat(float x, float y) {
        return com.badlogic.gdx.math.MathUtils.random(x, y);
    }

    public static int computeInt(int x, int y) {
        return com.badlogic.gdx.math.MathUtils.random(x, y);
    }

    public static boolean isOutOfBounds(l3.b_2 actor) {
        // Both bounds are inclusive: an L() of exactly 0 or ScreenManager.width counts as inside,
        // and only values beyond them are out.
        return actor.L() < 0 || actor.L() > ScreenManager.width
                || actor.N() < 0 || actor.N() > ScreenManager.height;
    }

    public static n3.g_2 getSecondLabel(ToggleableNode group) {
        return getChildLabel(group, 1);
    }

    public static widgets.Label getChildLabel(ToggleableNode group, int i) {
        // Throws ClassCastException when the child at i is not a widgets.Label.
        return (widgets.Label) group.T0().get(i);
    }

    /**
     * Minimal single-method callbacks: a consumer, a supplier and a two-argument consumer.
     */
    public interface Action<T> {
        void accept(T t);
    }

    public interface Producer<T> {
        T run();
    }

    public interface BiAction<T1, T2> {
        void accept(T1 t1, T2 t2);
    }
}
