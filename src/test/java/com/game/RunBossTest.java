package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.flags.Flags;
import app.game.data.PlayerData;
import app.rocket.TrafficSpawner;
import app.screens.GameplayScene;
import app.ui.Prefs;
import assets.Tags;
import boss.Boss;
import boss.Bus;
import game.GameWorld;
import game.map.BgMenuScreen;
import runtime.Stages;

/** P13, P14, P20: the map's boss comes at its score, fights, falls, and the stage is complete. */
@RunWith(RobolectricTestRunner.class)
public class RunBossTest {
   @Test
   public void bossComesFightsAndFalls() {
      Drive.startRun(2);
      int road = GameWorld.backgroundIndex;
      Drive.hold(360);
      Drive.until(90, () -> TrafficSpawner.inBossFight);
      assertTrue("boss at the map's score", PlayerData.runScore >= 300);
      Drive.until(10, () -> GameplayScene.instance.warningLayer.T());
      assertTrue("boss warning", GameplayScene.instance.warningLayer.T());
      Drive.until(10, () -> TrafficSpawner.instance.boss != null);
      Boss boss = (Boss) TrafficSpawner.instance.boss;
      assertTrue("the first map's boss is the bus", boss instanceof Bus);
      assertTrue(GameplayScene.instance.bossLayer.T());
      Drive.until(3, () -> false);
      assertTrue("moved in", boss.N() < 1280);
      float bar = GameplayScene.instance.bossAvatar.K();
      Drive.until(3, () -> boss.getParent() == null);
      assertTrue("hits take its health", boss.health < 1 && GameplayScene.instance.bossAvatar.K() < bar);
      long money = PlayerData.runDiamonds;
      Drive.until(60, () -> boss.getParent() == null);
      assertTrue(Flags.stageComplete);
      assertEquals("next map opened", 1, Tags.currentMap);
      assertEquals(1, Prefs.getInt("currentMap", 0));
      assertEquals("the road changes", (road + 1) % 3, GameWorld.backgroundIndex);
      Play.run(6);
      assertTrue("dropped money taken", PlayerData.runDiamonds > money);
      assertTrue(Play.texts().contains("STAGE COMPLETE"));
      Play.tap(Stages.gameOverScreen.endButton);
      Play.run(1);
      assertTrue(BgMenuScreen.instance.T());
   }
}
