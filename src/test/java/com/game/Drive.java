package com.game;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.ui.ScreenManager;
import garage.GarageScreen2;

/** Test helper for runs: starts one from the garage page and drives by holding and dragging a finger. */
public class Drive {
   public static long downTime;
   public static float fingerX;

   /** Launches the game, plays the tutorial, seeds the game's dice and taps Start; the run is on its pause screen. */
   public static void startRun(long seed) {
      Play.start();
      Play.passTutorial();
      com.badlogic.gdx.math.MathUtils.random.setSeed(seed);
      Play.tap(Play.image("btStartGarage"));
      Play.run(6);
   }

   static void send(int action, float x, float y) {
      i3.o_2 at = new i3.o_2(x, y);
      ScreenManager.stage.n0().project(at);
      Play.launcher.view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at.a, at.b, 0));
   }

   /** Puts a finger on the road at stage x. */
   public static void hold(float x) {
      downTime = SystemClock.uptimeMillis();
      fingerX = x;
      send(MotionEvent.ACTION_DOWN, x, 300);
      Play.run(0.05f);
   }

   public static void dragTo(float x) {
      fingerX = x;
      send(MotionEvent.ACTION_MOVE, x, 300);
      Play.run(0.05f);
   }

   public static void release() {
      send(MotionEvent.ACTION_UP, fingerX, 300);
      Play.run(0.05f);
   }

   /** Drives for the given seconds, swaying the finger 40 px each half second. */
   public static void sway(float seconds) {
      for (int i = 0; i < seconds * 2; i++) {
         dragTo(fingerX + (i % 2 == 0 ? 40 : -40));
         Play.run(0.45f);
      }
   }
}
