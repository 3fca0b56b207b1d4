/*
 * Plays boss runs end to end, checking the score the boss comes at, the warning and boss layers,
 * the boss's fall, the stage-complete flag, the saved map progress and the reward a beaten map
 * pays. The second test seeds the "save" preferences before the run, so it starts on the last map.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.flags.Flags;
import app.game.data.PlayerData;
import app.rocket.TrafficSpawner;
import app.screens.GameplayScene;
import app.ui.Prefs;
import assets.Tags;
import boss.Boss;
import boss.BossSpawner;
import boss.Bus;
import game.GameWorld;
import game.map.BgMenuScreen;
import runtime.Stages;

/** The map's boss comes at its score, fights, falls, and the stage is complete. */
@RunWith(RobolectricTestRunner.class)
public class RunBossTest {
   @Test
   public void bossComesFightsAndFalls() {
      Drive.startRun(2);
      // Read before the fight so the later check can expect (road + 1) % 3; for example 2 becomes
      // 0.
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
      // The condition is always false, so this call only lets the boss move in.
      Drive.until(3, () -> false);
      assertTrue("moved in", boss.N() < 1280);
      // The bar's K() is sampled here so the next check can see it shrink.
      float bar = GameplayScene.instance.bossHealthBar.K();
      Drive.until(3, () -> boss.getParent() == null);
      assertTrue("hits take its health", boss.health < 1 && GameplayScene.instance.bossHealthBar.K() < bar);
      // Noted before the fall so that money dropped afterwards shows as a rise.
      long money = PlayerData.runMoney;
      Drive.until(60, () -> boss.getParent() == null);
      assertTrue(Flags.stageComplete);
      assertEquals("next map opened", 1, Tags.currentMap);
      // Both the live Tags.currentMap and the saved "currentMap" must move from 0 to 1.
      assertEquals(1, Prefs.getInt("currentMap", 0));
      assertEquals("the road changes", (road + 1) % 3, GameWorld.backgroundIndex);
      // Six seconds give dropped money time to be collected and the end text time to show.
      Play.run(6);
      assertTrue("dropped money taken", PlayerData.runMoney > money);
      assertTrue(Play.texts().contains("STAGE COMPLETE"));
      Play.tap(Stages.gameOverScreen.endButton);
      Play.run(1);
      assertTrue(BgMenuScreen.instance.T());
   }

   @Test
   public void theLastBossPaysItsMapAndRunsGoOn() {
      // The first five maps are beaten and paid, and this run is on the last map, near its goal.
      SharedPreferences.Editor save = RuntimeEnvironment.getApplication().getSharedPreferences("save", 0).edit();
      // Keys are written as "isRecieveBoss0" to "isRecieveBoss4", spelled as the save uses them;
      // map 5 is then the sixth and last.
      for (int i = 0; i < 5; i++) save.putBoolean("isRecieveBoss" + i, true);
      save.putInt("currentMap", 5).commit();
      Drive.startRun(2);
      Drive.hold(360);
      // Setting the score straight to 2790 skips driving all the way to the goal.
      PlayerData.runScore = 2790;
      Drive.until(60, () -> TrafficSpawner.instance.boss != null);
      // The boss is worn down: what counts here is what its fall opens and pays.
      ((Boss) TrafficSpawner.instance.boss).health = 0.01f;
      Drive.until(30, () -> Flags.stageComplete);
      // currentMap rising past the last index, from 5 to 6, is what marks every map beaten.
      assertEquals("every map beaten", 6, Tags.currentMap);
      Play.run(6);
      Play.tap(Stages.gameOverScreen.endButton);
      Play.run(1);
      Play.tap(BgMenuScreen.instance.tabButtons[2]);
      Play.run(1);
      // Read before the garage-map tap so the 40-second wait can be checked for a reward of
      // exactly 4000.
      long money = PlayerData.totalMoney;
      Play.tap(Play.image("btMapGarage"));
      Play.run(40);
      assertEquals("the last map's reward", money + 4000, PlayerData.totalMoney);
      Play.tap(Play.image("btLbBack"));
      Play.run(1);
      // Later runs go on, and the spawner boss comes at the last goal.
      Play.tap(Play.image("btStartGarage"));
      Play.run(6);
      Drive.hold(360);
      PlayerData.runScore = 2790;
      Drive.until(60, () -> TrafficSpawner.instance.boss != null);
      // With every map beaten, the boss at the goal is a BossSpawner.
      assertTrue(TrafficSpawner.instance.boss instanceof BossSpawner);
   }
}
