/*
 * Starts the game and taps start on the garage page, then checks that the car rises into place and
 * that the HUD, a score of "0" and the boost picker show with the menu hidden and no boss layer.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.screens.GameplayScene;
import game.PlayerCar;
import game.map.BgMenuScreen;
import game.map.MissionPopup;

/** Start on the garage page leads, after the loading bar, to the run. */
@RunWith(RobolectricTestRunner.class)
public class RunStartTest {
   @Test
   public void startLeadsToTheRun() {
      Play.start();
      PlayerCar before = PlayerCar.instance;
      Play.tap(Play.image("btStartGarage"));
      // A new PlayerCar instance marks the run as started; polled every 0.05 s for at most ten
      // seconds.
      for (int i = 0; i < 200 && PlayerCar.instance == before; i++) Play.run(0.05f);
      float y = PlayerCar.instance.N();
      Play.run(0.3f);
      assertTrue("car rising from below the road: " + y + " -> " + PlayerCar.instance.N(), PlayerCar.instance.N() > y);
      Play.run(2);
      // Two seconds later the car's N() must be exactly 240.
      assertEquals(240, PlayerCar.instance.N(), 0);
      assertFalse("menu hidden", BgMenuScreen.instance.T());
      assertTrue("HUD", Play.visible().contains(GameplayScene.instance.scoreLabel));
      assertEquals("0", GameplayScene.instance.scoreLabel.getText().toString());
      assertTrue("boost picker", MissionPopup.BoostPopup.instance.T());
      assertFalse("no boss yet", GameplayScene.instance.bossLayer.T());
   }
}
