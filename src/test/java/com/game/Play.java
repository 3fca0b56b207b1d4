/*
 * Drives the game under Robolectric the way a player would. start builds and sets up the launcher
 * activity, then idles the main looper so frames run, and run is the only clock: every tap, key
 * and wait advances it. Taps go through touch, which projects a stage point and dispatches real
 * MotionEvents to the launcher's view, while hits asks ScreenManager.stage.hit what a point lands
 * on. Screen reading walks ScreenManager.stage.m0() depth first through collect, and image, label
 * and texts filter that list. The static controller and launcher are shared by every call, so
 * start must come first.
 */
package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ui.Prefs;
import app.ui.ScreenManager;
import assets.ThreadBridge;

/** Test helper: starts the game as a player would, lets time pass, taps, and reads the screen. */
public class Play {
   /**
    * Kept so restart can run the same activity down through pause, stop and destroy.
    */
   public static ActivityController<AndroidLauncher> controller;
   public static AndroidLauncher launcher;

   /** Launches the app and lets the loading screen run into the main menu. */
   public static AndroidLauncher start() {
      controller = Robolectric.buildActivity(AndroidLauncher.class);
      launcher = controller.setup().get();
      // The "save" store is opened once per process, at class load: a new app here is a new process.
      Prefs.prefs = l2.i_2.a.n("save");
      // Callers tap menu actors as soon as start returns, so they rely on these six seconds having
      // passed.
      run(6);
      return launcher;
   }

   /** Closes the app (its dispose runs) and starts it again. */
   public static AndroidLauncher restart() {
      // The old activity is fully run down before start builds a new one, which then replaces both
      // static fields.
      controller.pause().stop().destroy();
      return start();
   }

   /** Plays the first-start tutorial: the Drone tab, the open button, the box it opens. */
   public static void passTutorial() {
      // Each half-second wait gives the next screen time to appear before its actor is tapped; the
      // six-second wait lets the opened box finish before the second tap on the same button group.
      tap(game.map.BgMenuScreen.instance.tabButtons[1]);
      run(0.5f);
      tap(drone.DroneScreen.instance.openButton);
      run(0.5f);
      tap(drone.DroneOpenScreen.instance.buttonGroup);
      run(6);
      tap(drone.DroneOpenScreen.instance.buttonGroup);
      run(0.5f);
   }

   /** Lets the game run for the given seconds, frame by frame. */
   public static void run(float seconds) {
      // Seconds become whole milliseconds by truncation, so run(0.05f) idles 50 ms; the looper
      // then runs every message due in that span, which is how frames advance.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
   }

   /** The image showing the named picture, among the visible ones (the last drawn wins). */
   public static l3.b_2 image(String name) {
      // images keeps drawing order, so the last entry is the one drawn on top.
      List<l3.b_2> all = images(name);
      if (all.isEmpty()) throw new AssertionError("no visible image " + name);
      return all.get(all.size() - 1);
   }

   /** Every visible image showing the named picture, in drawing order. */
   public static List<l3.b_2> images(String name) {
      // Matching is by identity (==) against the texture that texture() reads, so an image matches
      // only if it holds that same object.
      t2.m_2 texture = ThreadBridge.instance.textures.get(name);
      List<l3.b_2> out = new ArrayList<>();
      for (l3.b_2 a : visible()) {
         // Only n3.d_2 actors are checked, because texture() reads that class's drawable field.
         if (a instanceof n3.d_2 && texture(a) == texture) out.add(a);
      }
      return out;
   }

   /** The picture an image shows (read from the stand-in's private fields). */
   static t2.m_2 texture(l3.b_2 image) {
      try {
         // Both fields are private, so reflection opens them; the region's f() gives the texture
         // that images compares.
         java.lang.reflect.Field d = n3.d_2.class.getDeclaredField("drawable"), r = o3.l_2.class.getDeclaredField("region");
         d.setAccessible(true);
         r.setAccessible(true);
         Object drawable = d.get(image);
         return drawable instanceof o3.l_2 ? ((u2.i_2) r.get(drawable)).f() : null;
      } catch (ReflectiveOperationException e) {
         // A renamed or missing field fails the test at once as an AssertionError rather than a
         // checked exception.
         throw new AssertionError(e);
      }
   }

   /** The visible label with this text. */
   public static n3.g_2 label(String text) {
      for (l3.b_2 a : visible()) {
         // The first match in drawing order wins, so with duplicate texts the label drawn
         // underneath is returned, unlike image.
         if (a instanceof n3.g_2 && ((n3.g_2) a).getText().toString().equals(text)) return (n3.g_2) a;
      }
      // The message lists every visible text, showing what was on screen when the lookup failed.
      throw new AssertionError("no visible label " + text + " in " + texts());
   }

   /** Taps the actor at a point given as fractions of its width and height. */
   public static void tapAt(l3.b_2 actor, float fx, float fy) {
      // fx and fy multiply K() and y(); for example 0.5 and 0.5 give the same point tap starts
      // from.
      touch(actor.W(new i3.o_2(actor.K() * fx, actor.y() * fy)));
   }

   /** Taps the actor at its place on the screen: its middle, or else a part of it that is not covered. */
   public static void tap(l3.b_2 actor) {
      // A group without a size of its own is tapped on its first visible child that has one.
      if ((actor.K() == 0 || actor.y() == 0) && actor instanceof scene.Stage) {
         // Children are tried in T0() order and the first with T() true and positive K() and y()
         // is tapped instead; if none qualifies, the group itself is tapped.
         for (l3.b_2 c : ((scene.Stage) actor).T0()) {
            if (c.T() && c.K() > 0 && c.y() > 0) {
               tap(c);
               return;
            }
         }
      }
      // The starting point is half of K() and half of y(), passed through actor.W.
      i3.o_2 at = actor.W(new i3.o_2(actor.K() / 2, actor.y() / 2));
      for (int i = 1; i < 10 && !hits(at, actor); i++) {
         for (int j = 1; j < 10; j++) {
            if (hits(actor.W(at.h(actor.K() * i / 10, actor.y() * j / 10)), actor)) break;
         }
      }
      if (!hits(at, actor)) at = actor.W(at.h(actor.K() / 2, actor.y() / 2));
      touch(at);
   }

   /** A touch down and up at a stage point. */
   public static void touch(i3.o_2 at) {
      // project changes the point in place, so at.a and at.b hold the projected values by the time
      // the events are built.
      ScreenManager.stage.n0().project(at);
      // Both events share down time t, and the up is stamped 50 ms later to match the 0.05 s wait
      // between them.
      long t = SystemClock.uptimeMillis();
      launcher.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.a, at.b, 0));
      // The wait lets a frame handle the down before the up arrives.
      run(0.05f);
      launcher.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.a, at.b, 0));
      run(0.05f);
   }

   /**
    * A point counts as on the actor when the stage's top hit is the actor or one of its
    * descendants; a null hit means nothing was there.
    */
   static boolean hits(i3.o_2 at, l3.b_2 actor) {
      l3.b_2 hit = ScreenManager.stage.hit(at.a, at.b);
      return hit != null && hit.isDescendantOf(actor);
   }

   /**
    * Down and up go straight to the launcher's handlers, 20 ms apart; no time runs after the up,
    * so callers wait themselves.
    */
   public static void key(int code) {
      launcher.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
      run(0.02f);
      launcher.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
   }

   /** Every actor shown on the screen, in drawing order. */
   public static List<l3.b_2> visible() {
      List<l3.b_2> out = new ArrayList<>();
      // Starts from ScreenManager.stage.m0() and walks depth first, each parent before its
      // children.
      collect(ScreenManager.stage.m0(), out);
      return out;
   }

   static void collect(l3.b_2 a, List<l3.b_2> out) {
      // An actor with T() false is dropped together with its whole subtree.
      if (!a.T()) return;
      // A menu page is drawn only while it is the selected tab (or the tabs slide).
      if (a instanceof game.map.BgMenuScreen.MenuPage && !game.map.BgMenuScreen.tabChanging
            && ((game.map.BgMenuScreen.MenuPage) a).tabIndex != game.map.BgMenuScreen.selectedTab) return;
      out.add(a);
      // Only scene.Stage actors are descended into.
      if (a instanceof scene.Stage) for (l3.b_2 c : ((scene.Stage) a).T0()) collect(c, out);
   }

   /** The texts of the visible labels. */
   public static List<String> texts() {
      List<String> out = new ArrayList<>();
      // Same order as visible, and duplicate texts are kept.
      for (l3.b_2 a : visible()) if (a instanceof n3.g_2) out.add(((n3.g_2) a).getText().toString());
      return out;
   }

   /** The layers (ScreenManager.Screen) with something visible on them, and what. */
   public static String layers() {
      StringBuilder b = new StringBuilder();
      // Every ScreenManager.Screen is visited in declaration order, one output line per layer;
      // only direct children with T() true are named, and a layer with none is left out.
      for (ScreenManager.Screen s : ScreenManager.Screen.values()) {
         ui.scene.ToggleableNode layer = ScreenManager.getScreen(s);
         StringBuilder shown = new StringBuilder();
         for (l3.b_2 c : layer.T0()) if (c.T()) shown.append(' ').append(c.getClass().getSimpleName());
         if (shown.length() > 0) b.append(s).append(':').append(shown).append('\n');
      }
      return b.toString();
   }
}
