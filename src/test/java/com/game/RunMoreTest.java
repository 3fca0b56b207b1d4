/*
 * Checks more run jobs from the launcher: a nitro boost bought before the run, items picked up by
 * the car, drone companions, and rockets, road blocks and car rows coming down the road.
 * watchTheRoad and its static fields record the first rocket, barrier and row and whether each has
 * moved far enough. When one run does not show all three, the road test ends it through the menu
 * and watches a second run.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.game.data.PlayerData;
import app.rocket.CarRow;
import app.rocket.RocketStrike;
import app.rocket.TrafficSpawner;
import app.ui.GameUtils;
import app.ui.Prefs;
import companion.BasicDrone;
import companion.GunDrone;
import companion.HealDrone;
import companion.LaserDrone;
import companion.ShieldDrone;
import drone.DroneScreen;
import game.GameWorld;
import game.PlayerCar;
import game.map.MissionPopup;
import game.weapon.Bullet;
import game.weapon.DroidLaser;
import item.AudioManager2;
import runtime.Stages;

/** More of the run's jobs (boosts, car rows, rockets, barriers, items, drones, the world spawn), played from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class RunMoreTest {
   /**
    * Returns the first child of the first non-empty lane in array order, or null when every lane
    * is empty.
    */
   static l3.b_2 first(ui.scene.ToggleableNode[] lanes) {
      for (ui.scene.ToggleableNode lane : lanes) if (GameUtils.childCount(lane) > 0) return lane.T0().get(0);
      return null;
   }

   @Test
   public void nitroBoughtBeforeTheRunBoostsTheCar() {
      // Two boosts are seeded in the save before the run so the picker starts at "X2".
      RuntimeEnvironment.getApplication().getSharedPreferences("save", 0).edit().putInt("numBoosts0", 2).commit();
      Drive.startRun(1);
      MissionPopup.BoostPopup picker = MissionPopup.BoostPopup.instance;
      assertTrue(picker.T());
      assertEquals("X2", MissionPopup.BoostPopup.countLabels[0].getText().toString());
      // The button toggles: one tap takes a boost (X1), a second gives it back (X2), and a third
      // takes it again.
      Play.tap(picker.buttons[0]);
      assertEquals("X1", MissionPopup.BoostPopup.countLabels[0].getText().toString());
      Play.tap(picker.buttons[0]);
      assertEquals("cancelled", "X2", MissionPopup.BoostPopup.countLabels[0].getText().toString());
      Play.tap(picker.buttons[0]);
      Drive.hold(360);
      assertFalse(picker.T());
      assertEquals("spent and saved", 1, Prefs.getInt("numBoosts0", 0));
      assertTrue(AudioManager2.boostActive);
      Drive.drive(3, () -> false);
      assertTrue("faster", GameWorld.instance.getScrollSpeed() > 2000);
      assertTrue(PlayerCar.instance.speedEffect.active);
      assertEquals(350, PlayerCar.instance.restingY);
      float hp = PlayerCar.instance.health;
      Drive.drive(8, () -> false);
      assertTrue("still boosted", AudioManager2.boostActive);
      // Health must not change over eight boosted seconds.
      assertEquals("invincible", hp, PlayerCar.instance.health, 0);
      Drive.drive(12, () -> false);
      assertFalse("the boost ends", AudioManager2.boostActive);
      // Once the boost ends, scroll speed is back to 600 plus 0.2 times runScore within 1; for
      // example score 1000 gives 800.
      assertEquals(600 + PlayerData.runScore * 0.2f, GameWorld.instance.getScrollSpeed(), 1);
   }

   @Test
   public void itemsActWhenTheCarTakesThem() {
      Drive.startRun(1);
      Drive.hold(360);
      PlayerCar car = PlayerCar.instance;
      int diamonds = PlayerData.totalDiamond;
      long money = PlayerData.runMoney;
      for (String item : new String[] {"itemMoney1", "itemMoneyX2", "itemDiamond", "itemMagnet", "itemDrone"}) {
         // All five items are spawned on the car, so they are taken within the same short wait.
         AudioManager2.pool.spawn(item, car);
      }
      Play.run(0.2f);
      // The two money items together add 110 to run money, and the diamond is saved at once.
      assertEquals(money + 10 + 100, PlayerData.runMoney);
      assertEquals(diamonds + 1, PlayerData.totalDiamond);
      assertEquals(diamonds + 1, Prefs.getInt("totalDiamond", 0));
      assertTrue(car.magnetEffect.active);
      assertNotNull("a drone joins", car.companions[0]);
      l3.b_2 far = AudioManager2.pool.spawn("itemMoney2", car);
      // m0 moves it 250 beyond the car's L() and N(), so it can only be taken if the magnet pulls
      // it; itemMoney2 then adds 20, making 130.
      far.m0(car.L() + 250, car.N() + 250);
      Play.run(0.5f);
      assertEquals("the magnet pulls it in", money + 130, PlayerData.runMoney);
      AudioManager2.pool.spawn("itemBoost", car);
      Play.run(0.2f);
      assertTrue(AudioManager2.boostActive);
   }

   @Test
   public void droneCompanionJoinsOnItsPickupAndHelps() {
      Drive.startRun(2);
      Drive.hold(360);
      AudioManager2.pool.spawn("itemDrone", PlayerCar.instance);
      Play.run(0.2f);
      BasicDrone drone = (BasicDrone) PlayerCar.instance.companions[0];
      assertNotNull(drone);
      assertTrue("one of the open drones", DroneScreen.unlockedDrones.contains(drone.droneType));
      Play.run(0.5f);
      // The drone's M(1) must be within 1 of the car's L() minus 95.
      assertEquals("beside the car", PlayerCar.instance.L() - 95, drone.M(1), 1);
      // Each drone kind is checked by its own effect; a kind not listed passes on the earlier
      // checks alone.
      if (drone instanceof GunDrone) {
         boolean droid = false;
         for (l3.b_2 a : Stages.stage.T0()) droid |= a instanceof Bullet && ((Bullet) a).owner.equals("droid");
         assertTrue(droid);
      } else if (drone instanceof HealDrone) {
         assertTrue(PlayerCar.instance.healEffect.active);
      } else if (drone instanceof ShieldDrone) {
         assertTrue(PlayerCar.instance.frozen);
      } else if (drone instanceof LaserDrone) {
         assertTrue(((LaserDrone) drone).laser.getParent() != null && ((LaserDrone) drone).laser instanceof DroidLaser);
      }
      Drive.drive(13, () -> false);
      assertTrue("it leaves after its time", drone.getParent() == null);
   }

   /**
    * Shared by watchTheRoad and the road test; static, so the flags carry over between calls and
    * tests unless reset.
    */
   static RocketStrike rocket;
   static l3.b_2 barrier, row;
   static float rocketY, barrierY, rowY;
   static boolean rocketFlies, barrierComes, rowComes;

   /** Drives the run, noting the first rocket, road block and car row and whether each comes down. */
   static void watchTheRoad() {
      // Sightings are cleared on each call but the three flags are not, so a second call only has
      // to find what is still missing.
      rocket = null;
      barrier = row = null;
      // Up to 900 steps of 0.1 s (90 seconds), stopping early once all three are seen or the run
      // stops.
      for (int i = 0; i < 900 && !(rocketFlies && barrierComes && rowComes) && app.flags.Flags.running; i++) {
         Drive.until(0.1f, () -> false);
         if (rocket == null && first(TrafficSpawner.instance.rocketLanes) != null) {
            rocket = (RocketStrike) first(TrafficSpawner.instance.rocketLanes);
            rocketY = rocket.rocket.N();
         }
         if (barrier == null && first(TrafficSpawner.instance.laneGuards) != null) {
            barrier = first(TrafficSpawner.instance.laneGuards);
            barrierY = barrier.N();
         }
         if (row == null && GameUtils.childCount(TrafficSpawner.instance.carRows) > 0) {
            row = TrafficSpawner.instance.carRows.getChild(0);
            rowY = row.N();
         }
         // Each counts as coming down once its N() falls more than 100 below where it was first
         // seen; for example first seen at 1300, it must reach under 1200.
         rocketFlies |= rocket != null && rocket.rocket.N() < rocketY - 100;
         barrierComes |= barrier != null && barrier.N() < barrierY - 100;
         // A first child of carRows only counts if it is a CarRow.
         rowComes |= row instanceof CarRow && row.N() < rowY - 100;
      }
   }

   @Test
   public void rocketsBarriersRowsAndWorldSpawnsComeDownTheRoad() {
      // Reset here because the static flags may hold values from another test in the same class.
      rocketFlies = barrierComes = rowComes = false;
      Drive.startRun(1);
      Drive.hold(360);
      watchTheRoad();
      assertTrue("world spawns", PlayerData.enemySpawnPool.getFreeCount() > 0);
      if (!(rocketFlies && barrierComes && rowComes)) {
         // After a road block, rockets wait for the next road block; a second run starts both anew.
         Drive.release();
         // The first run is ended through its game-over end button, then a new run is started from
         // the garage page.
         Play.run(6);
         Play.tap(Stages.gameOverScreen.endButton);
         Play.run(1);
         Play.tap(game.map.BgMenuScreen.instance.tabButtons[2]);
         Play.run(0.5f);
         Play.tap(Play.image("btStartGarage"));
         Play.run(6);
         Drive.hold(360);
         watchTheRoad();
      }
      assertTrue("a rocket warns, then flies down its lane", rocketFlies);
      assertTrue("a road block comes down its lane", barrierComes);
      assertTrue("a car row comes down the road", rowComes);
   }
}
