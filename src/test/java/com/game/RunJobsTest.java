/*
 * Checks single gameplay jobs in a running game: steering by drag, turret bullets, road scroll and
 * score, enemy lanes and kill rewards, armour and hit flashes, the game-over screen, and rockets.
 * Each test starts a run with Drive and plays it through time, drags, taps and a few direct calls
 * on game objects. cars and coins are helpers shared by several tests.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.flags.Flags;
import app.game.data.PlayerData;
import app.rocket.EnemyCar;
import app.rocket.TrafficSpawner;
import app.screens.GameplayScene;
import app.ui.GameUtils;
import app.ui.Prefs;
import game.DragScene;
import game.GameWorld;
import game.PlayerCar;
import game.map.BgMenuScreen;
import game.map.MissionPopup;
import game.weapon.Bullet;
import runtime.Stages;

/** The run's jobs, each played from the launcher by taps, drags and time. */
@RunWith(RobolectricTestRunner.class)
public class RunJobsTest {
   /**
    * Sums childCount over every enemy lane, giving all enemy cars on the road at this moment.
    */
   static int cars() {
      int n = 0;
      for (ui.scene.ToggleableNode lane : TrafficSpawner.instance.enemyLanes) n += GameUtils.childCount(lane);
      return n;
   }

   @Test
   public void dragSteersAndReleasePauses() {
      Drive.startRun(1);
      Drive.hold(360);
      assertTrue(DragScene.dragging);
      // While the finger is held, scale is 1; after release it must be 0.1, and back to 1 once
      // held again.
      assertEquals(1f, GameUtils.scale, 0);
      assertFalse(MissionPopup.instance.content.T());
      float x = PlayerCar.instance.L();
      Drive.dragTo(400);
      assertTrue(PlayerCar.instance.L() > x + 40);
      assertNotEquals(0f, PlayerCar.instance.D(), 0);
      // getPlayerX maps L() 360 to 0 and scales by -92.5/360, so L() 400 gives about -10.28.
      assertEquals(-92.5f * (PlayerCar.instance.L() - 360) / 360, GameplayScene.instance.getPlayerX(), 0.01);
      Play.run(0.5f);
      // Half a second after the drag stops, D() has returned to 0 within 0.01.
      assertEquals("straightened", 0f, PlayerCar.instance.D(), 0.01);
      Drive.release();
      assertEquals(0.1f, GameUtils.scale, 0);
      assertTrue(MissionPopup.instance.content.T());
      assertFalse("no boost picker after the start", MissionPopup.BoostPopup.instance.T());
      Drive.hold(400);
      assertEquals(1f, GameUtils.scale, 0);
   }

   @Test
   public void turretFiresBulletsUp() {
      Drive.startRun(1);
      Drive.hold(360);
      Bullet b = null;
      // Among player bullets whose L() is within 70 of the car's, the one with the lowest N() is
      // kept.
      for (l3.b_2 a : Stages.stage.T0()) {
         if (a instanceof Bullet && ((Bullet) a).owner.equals("player") && Math.abs(a.L() - PlayerCar.instance.L()) < 70
               && (b == null || a.N() < b.N())) b = (Bullet) a;
      }
      float y = b.N();
      Play.run(0.05f);
      // Within 0.05 s its N() must grow by more than 20.
      assertTrue(b.N() > y + 20);
   }

   @Test
   public void roadScrollsAndScoreClimbs() {
      Drive.startRun(1);
      Drive.hold(360);
      float bg = GameWorld.instance.scrollingBackgrounds[0].N();
      Drive.drive(3, () -> false);
      assertTrue(GameWorld.instance.getScrollSpeed() >= 600);
      assertNotEquals(bg, GameWorld.instance.scrollingBackgrounds[0].N(), 0);
      assertTrue(PlayerData.runScore > 10);
      // The label shows runScore truncated to an int; for example 12.7 shows "12".
      assertEquals("" + (int) PlayerData.runScore, GameplayScene.instance.scoreLabel.getText().toString());
      assertTrue(GameplayScene.instance.progressBar.K() > 0 || GameplayScene.instance.progressBar.y() > 0);
   }

   @Test
   public void carsComeDownTheLanesAndDieUnderFire() {
      Drive.startRun(1);
      Drive.hold(360);
      Drive.drive(4, () -> false);
      assertTrue(cars() > 0);
      for (ui.scene.ToggleableNode lane : TrafficSpawner.instance.enemyLanes) {
         for (scene.Node car : lane.getChildren()) {
            // Every car must sit on one of the five x positions; the break means only the first
            // car of each lane is checked.
            assertTrue(java.util.Arrays.asList(86f, 215f, 359f, 503f, 632f).contains(car.getX()));
            float y = car.getY();
            Play.run(0.1f);
            // A car removed during the wait also passes.
            assertTrue(car.getParent() == null || car.getY() < y);
            break;
         }
      }
      Drive.drive(30, () -> PlayerData.runCoins > 0 && PlayerData.runMoney > 0);
      assertTrue("coins for kills", PlayerData.runCoins > 0);
      assertTrue("money from items", PlayerData.runMoney > 0);
      // The HUD label may lag behind runMoney, so it is polled up to 50 times at 0.1 s, five
      // seconds in all.
      for (int i = 0; i < 50 && !GameplayScene.instance.moneyLabel.getText().toString().equals("" + PlayerData.runMoney); i++) {
         Play.run(0.1f);
      }
      assertEquals("HUD money", "" + PlayerData.runMoney, GameplayScene.instance.moneyLabel.getText().toString());
   }

   /** A car reaches the player's car where it stands: the collision that EnemyCar.checkCollision reports. */
   static void rammed() {
      // onHit is called directly with the car's own shape and y, so no enemy car has to reach it.
      PlayerCar car = PlayerCar.instance;
      car.onHit("car", car.getShape(), car.getY());
   }

   @Test
   public void armourLowersWhatAHitCostsAndEachHitFlashes() {
      // Armour level 5 on the equipped car; its side guns are still at level 0.
      MenuJobsTest.save().edit().putInt("sttBuyUpgrade0 0", 5).commit();
      Drive.startRun(2);
      Drive.hold(360);
      // The car is safe for its first seconds.
      Drive.drive(4, () -> false);
      float hp = PlayerCar.instance.health;
      rammed();
      // Armour level 5 cuts the 0.2 hit cost by 0.05; for example health 1.0 falls to 0.85.
      assertEquals(hp - (0.2f - 0.05f), PlayerCar.instance.health, 0.001);
      Drive.drive(2, () -> false);
      // Two seconds after the first hit the flash sprite is gone, so the second hit's flash is
      // seen anew.
      assertFalse(Play.visible().contains(PlayerCar.instance.hitSprite));
      rammed();
      boolean flashed = false;
      // Checked every 0.1 s for one second, since the flash may show only in some frames.
      for (int i = 0; i < 10; i++, Play.run(0.1f)) flashed |= Play.visible().contains(PlayerCar.instance.hitSprite);
      assertTrue("the second hit flashes too", flashed);
   }

   /** The coins a kill pays, by the car's picture: 1 normal, 2 gun, 3 ambulance or oil, 4 police, 5 bank. */
   static int coins(String sprite) {
      // Any sprite name not listed here counts as 1 coin.
      if (sprite.equals("carGun0")) return 2;
      if (sprite.equals("carAmbulance") || sprite.equals("carOil")) return 3;
      if (sprite.equals("carPolice")) return 4;
      return sprite.equals("carBank") ? 5 : 1;
   }

   @Test
   public void eachKillPaysItsOwnCarsCoins() {
      Drive.startRun(1);
      Drive.hold(360);
      java.util.List<EnemyCar> cars = new java.util.ArrayList<>();
      java.util.Set<Integer> kinds = new java.util.HashSet<>();
      Drive.drive(60, () -> {
         // Both collections are rebuilt on each poll, so when the drive stops they hold the cars
         // on the road at the moment three distinct coin values were seen.
         cars.clear();
         kinds.clear();
         for (ui.scene.ToggleableNode lane : TrafficSpawner.instance.enemyLanes) {
            for (scene.Node n : lane.getChildren()) {
               cars.add((EnemyCar) n);
               kinds.add(coins(((EnemyCar) n).getSpriteName()));
            }
         }
         return kinds.size() > 2;
      });
      assertTrue(kinds.size() > 2);
      for (EnemyCar car : cars) {
         String sprite = car.getSpriteName();
         int before = PlayerData.runCoins;
         // Up to 100 player hits at the car's own place, stopping as soon as it leaves its parent;
         // the coins gained must equal coins(sprite).
         for (int i = 0; i < 100 && car.getParent() != null; i++) car.hit("player", car.getX(), car.getY());
         assertEquals(sprite, coins(sprite), PlayerData.runCoins - before);
      }
   }

   @Test
   public void deathOffersContinueThenEndsToTheMenu() {
      Drive.startRun(2);
      Drive.hold(360);
      Drive.crash(120);
      Drive.release();
      Play.run(4);
      assertTrue(Play.texts().contains("GAME OVER"));
      assertFalse(Flags.running);
      // The first game over offers continue; using it must restore running, show the car and give
      // full health.
      Play.tap(Stages.gameOverScreen.continueButton);
      Play.run(0.5f);
      assertTrue(Flags.running);
      assertTrue(PlayerCar.instance.T());
      assertEquals(1f, PlayerCar.instance.health, 0);
      Drive.hold(360);
      Play.run(3);
      Drive.crash(120);
      Drive.release();
      Play.run(4);
      // After the second death the continue button must stay hidden.
      assertFalse("continue only once", Stages.gameOverScreen.continueButton.T());
      // The score is truncated to a long; the expected saved money is the total so far plus this
      // run's coins.
      long score = (long) PlayerData.runScore, money = PlayerData.totalMoney + PlayerData.runCoins;
      Play.tap(Stages.gameOverScreen.endButton);
      Play.run(1);
      assertEquals("the kills' coins are paid", money, Prefs.getLong("totalMoney", 0));
      assertTrue(BgMenuScreen.instance.T());
      assertFalse(GameplayScene.instance.getParent() != null);
      // The saved best score must equal this run's truncated score.
      assertEquals(score, Prefs.getLong("bestScoreGame", 0));
   }

   /** Two rockets fly down a car's lane together: the car is blown up once and paid once. */
   @Test
   public void aCarUnderTwoRocketsIsPaidOnce() {
      Drive.startRun(1);
      Drive.hold(360);
      // One-element arrays let the lambda pass its find back out.
      EnemyCar[] car = {null};
      int[] lane = {0};
      Drive.drive(60, () -> {
         for (int i = 0; i < 5; i++) {
            for (scene.Node n : TrafficSpawner.instance.enemyLanes[i].getChildren()) {
               // A car counts when its y is below 1200 and its x is more than 400 from the player
               // car; the last such car in lane order wins.
               if (n.getY() < 1200 && Math.abs(n.getX() - PlayerCar.instance.getX()) > 400) {
                  car[0] = (EnemyCar) n;
                  lane[0] = i;
               }
            }
         }
         return car[0] != null;
      });
      // Two strikes are made in the same rocket lane at the car's x.
      new app.rocket.RocketStrike(car[0].getX(), TrafficSpawner.instance.rocketLanes[lane[0]]);
      new app.rocket.RocketStrike(car[0].getX(), TrafficSpawner.instance.rocketLanes[lane[0]]);
      String sprite = car[0].getSpriteName();
      int paid = -1;
      // Steps of 0.02 s, at most 300 (six seconds); paid holds the coin change over the single
      // step in which the car left its parent, and stays -1 if it never left.
      for (int i = 0; i < 300 && paid < 0; i++) {
         int before = PlayerData.runCoins;
         Play.run(0.02f);
         if (car[0].getParent() == null) paid = PlayerData.runCoins - before;
      }
      assertEquals(sprite, coins(sprite), paid);
   }
}
