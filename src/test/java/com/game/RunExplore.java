package com.game;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.data.PlayerData;
import app.rocket.TrafficSpawner;
import app.screens.GameplayScene;
import app.ui.GameUtils;
import app.ui.ScreenManager;
import game.PlayerCar;
import game.map.BgMenuScreen;
import game.map.MissionPopup;
import runtime.Stages;

@RunWith(RobolectricTestRunner.class)
public class RunExplore {
   static long t0;
   static void touch(int action, float x, float y) {
      i3.o_2 at = new i3.o_2(x, y);
      ScreenManager.stage.n0().project(at);
      long t = SystemClock.uptimeMillis();
      Play.launcher.view.dispatchTouchEvent(MotionEvent.obtain(t0, t, action, at.a, at.b, 0));
   }

   static void state(String what) {
      int cars = 0;
      for (ui.scene.ToggleableNode l : TrafficSpawner.instance.enemyLanes) cars += GameUtils.childCount(l);
      System.out.println(what + ": score=" + PlayerData.runScore + " coins=" + PlayerData.runCoins + " money=" + PlayerData.runDiamonds
            + " carX=" + PlayerCar.instance.L() + " carY=" + PlayerCar.instance.N() + " hp=" + PlayerCar.instance.health
            + " cars=" + cars + " bullets=" + GameUtils.childCount(Stages.stage) + " scale=" + GameUtils.scale
            + " avail=" + MissionPopup.BoostPopup.available + " boss=" + TrafficSpawner.inBossFight + " items=" + Stages.stage.T0().b);
   }

   @Test
   public void explore() {
      Play.start();
      Play.tap(Play.image("btStartGarage"));
      Play.run(6);
      state("start");
      t0 = SystemClock.uptimeMillis();
      touch(MotionEvent.ACTION_DOWN, 360, 200);
      for (int i = 0; i < 40; i++) {
         Play.run(0.5f);
         touch(MotionEvent.ACTION_MOVE, 360 + (i % 4 < 2 ? 40 : -40), 200);
         if (i % 5 == 0) state("drive " + i);
      }
      touch(MotionEvent.ACTION_UP, 360, 200);
      Play.run(1);
      state("released");
      System.out.println(Play.layers());
      System.out.println(Play.texts());
   }
}
