/*
 * Simulates a player's finger for game tests. downTime keeps the timestamp of the current touch,
 * so every move and lift belongs to the gesture that hold began. fingerX remembers where the
 * finger is, so steer can add a relative drag and release can lift at the last spot. drive and
 * crash loop in tenth-second steps, each choosing a target x and calling steer. steer turns the
 * gap between car and target into finger travel scaled by PlayerData.dragSpeed. hold must come
 * before dragTo or release, since they reuse its downTime.
 */
package com.game;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.game.data.PlayerData;
import app.rocket.TrafficSpawner;
import app.ui.GameUtils;
import app.ui.ScreenManager;
import game.PlayerCar;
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

   /**
    * Projects the stage point into screen coordinates before dispatching, so callers pass stage
    * units; every event carries downTime as the start of the gesture.
    */
   static void send(int action, float x, float y) {
      i3.o_2 at = new i3.o_2(x, y);
      ScreenManager.stage.n0().project(at);
      Play.launcher.view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at.a, at.b, 0));
   }

   /** Puts a finger on the road at stage x. */
   public static void hold(float x) {
      downTime = SystemClock.uptimeMillis();
      fingerX = x;
      // The y of 300 is kept for every event; only x steers.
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

   /**
    * Stage x the car aims for in each of the five lanes, left to right; unsafe and drive refer to
    * a lane by its index here.
    */
   static final float[] LANES = {86, 215, 359, 503, 632};

   /** A lane is unsafe while a rocket or a road block is on it, or a rocket that follows the car is near it. */
   static boolean unsafe(int lane) {
      TrafficSpawner traffic = TrafficSpawner.instance;
      if (GameUtils.childCount(traffic.laneGuards[lane]) > 0) return true;
      for (ui.scene.ToggleableNode l : traffic.rocketLanes) {
         for (scene.Node n : l.getChildren()) {
            // A rocket node within 100 stage units of the lane's x makes that lane unsafe.
            if (Math.abs(n.getX() - LANES[lane]) < 100) return true;
         }
      }
      return false;
   }

   /** Drives like a player for the given seconds: keeps to a lane free of rockets and road blocks, under the boss when one fights. */
   public static void drive(float seconds, java.util.function.BooleanSupplier until) {
      // Ten steps per second because each steer lets 0.1 s pass; for example, 3 seconds gives 30
      // steps, or fewer if the condition holds first.
      for (int step = 0; step < seconds * 10 && !until.getAsBoolean(); step++) {
         l3.b_2 boss = TrafficSpawner.instance.boss;
         float from = boss != null ? boss.L() : PlayerCar.instance.L();
         int best = -1;
         for (int i = 0; i < LANES.length; i++) {
            // Keeps the safe lane closest to the boss's L(), or to the car's when no boss is set;
            // if every lane is unsafe, best stays -1 and the car holds its x.
            if (!unsafe(i) && (best < 0 || Math.abs(LANES[i] - from) < Math.abs(LANES[best] - from))) best = i;
         }
         steer(best >= 0 ? LANES[best] : PlayerCar.instance.L());
      }
   }

   /** Drags the finger so that the car heads for stage x, and lets a tenth of a second pass. */
   static void steer(float want) {
      float x = PlayerCar.instance.L();
      // The 3-unit dead zone skips tiny drags, and dividing by dragSpeed turns the wanted car move
      // into finger travel. For example, a 90-unit gap at dragSpeed 1.5 moves the finger 60.
      if (Math.abs(want - x) > 3) dragTo(fingerX + (want - x) / PlayerData.dragSpeed);
      Play.run(0.1f);
   }

   /** Drives until the condition holds, taking the one continue if the car is lost on the way. */
   public static void until(float seconds, java.util.function.BooleanSupplier done) {
      // The drive also stops when the car is lost, so that the continue below can be taken.
      drive(seconds, () -> done.getAsBoolean() || !PlayerCar.instance.T());
      if (!PlayerCar.instance.T() && !done.getAsBoolean() && runtime.Stages.gameOverScreen.continueButton.T()) {
         // The finger is lifted first, so that the continue tap and the new hold each start their
         // own gesture.
         release();
         Play.run(4);
         Play.tap(runtime.Stages.gameOverScreen.continueButton);
         Play.run(0.5f);
         hold(360);
         drive(seconds, done);
      }
   }

   /** Drives into trouble until the car is lost: under rocket and road-block lanes, else into the cars. */
   public static void crash(float seconds) {
      for (int step = 0; step < seconds * 10 && PlayerCar.instance.T(); step++) {
         PlayerCar car = PlayerCar.instance;
         float want = car.L();
         // The last unsafe lane wins. When none is unsafe, want still equals the car's x, and the
         // car heads for the x of the last enemy car found instead.
         for (int i = 0; i < LANES.length; i++) if (unsafe(i)) want = LANES[i];
         if (want == car.L()) {
            for (ui.scene.ToggleableNode lane : TrafficSpawner.instance.enemyLanes) {
               for (scene.Node n : lane.getChildren()) want = n.getX();
            }
         }
         steer(want);
      }
   }
}
