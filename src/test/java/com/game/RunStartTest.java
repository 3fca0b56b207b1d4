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

/** P1: Start on the garage page leads, after the loading bar, to the run. */
@RunWith(RobolectricTestRunner.class)
public class RunStartTest {
   @Test
   public void startLeadsToTheRun() {
      Play.start();
      Play.tap(Play.image("btStartGarage"));
      Play.run(6);
      System.out.println(Play.layers());
      assertFalse("menu hidden", BgMenuScreen.instance.T());
      assertTrue("HUD", Play.visible().contains(GameplayScene.instance.scoreLabel));
      assertEquals("0", GameplayScene.instance.scoreLabel.getText().toString());
      assertTrue("boost picker", MissionPopup.BoostPopup.instance.T());
      float y = PlayerCar.instance.N();
      Play.run(2);
      assertTrue("car rising from below the road: " + y + " -> " + PlayerCar.instance.N(),
            y > -200 && PlayerCar.instance.N() > y);
   }
}
