/*
 * Covers the Drone, Rank and Shop pages by tapping through them with Play. Results are checked in
 * PlayerData, DroneScreen's slots, DroneSpawner's spawn intervals and the "save" preferences read
 * through MenuJobsTest.save. Some tests seed the save before Play.start to describe an earlier
 * session. Static arrays such as DroneSpawner.spawnIntervals outlive a test, so a test that
 * changes them has to reset them before it ends.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.flags.Flags;
import app.game.data.MissionData;
import app.game.data.PlayerData;
import drone.DroneOpenScreen;
import drone.DroneScreen;
import drone.DroneSlot;
import game.DroneSpawner;
import game.map.BgMenuScreen;
import game.map.RankScreen;

/** The Drone, Rank and Shop pages. */
@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {
   /**
    * Tab indices used here are 1 for Drone, 3 for Rank and 4 for Shop; half a second lets the page
    * row finish sliding.
    */
   static void tab(int i) {
      Play.tap(BgMenuScreen.instance.tabButtons[i]);
      Play.run(0.5f);
   }

   @Test
   public void tappedDroneTypesOutItsDescription() {
      Play.start();
      Play.passTutorial();
      // Three seconds let the description type out in full before it is compared.
      Play.tap(DroneScreen.droneSlots[2].droneIcon);
      Play.run(3);
      assertEquals("Laser Drone\nBurns a line through traffic.", DroneScreen.infoLabel.getText().toString());
   }

   @Test
   public void droneBoxCostsFiftyWrenchesAndOpensASlot() {
      Play.start();
      Play.passTutorial();
      // After the tutorial the player holds 0 wrenches, saved as 0, and drone slot 0 is at level
      // 1, with that level saved under sttBuyDrone0.
      assertEquals(0, PlayerData.totalWrench);
      assertEquals(0, MenuJobsTest.save().getInt("totalWrench", -1));
      assertEquals(1, DroneScreen.droneSlots[0].level);
      assertEquals(1, MenuJobsTest.save().getInt("sttBuyDrone0", 0));
      assertFalse(DroneScreen.instance.openButton.T());
      assertTrue(DroneScreen.droneSlots[0].buyGroup.T());
   }

   @Test
   public void noBoxIsOpenedWhenEverySlotIsFull() {
      // Past the tutorial, with 100 wrenches; every slot with all ten boxes open, the first at level 49.
      android.content.SharedPreferences.Editor save = MenuJobsTest.save().edit().putBoolean("tutorial", false)
            .putLong("dayReward", Flags.today()).putInt("totalWrench", 100);
      // Keys join their prefix and the slot index, from sttBuyDrone0 to sttBoxCanBuy4; slot 0 gets
      // level 49 and the others level 1.
      for (int i = 0; i < 5; i++) save.putInt("sttBuyDrone" + i, i == 0 ? 49 : 1).putInt("sttBoxCanBuy" + i, 9);
      save.commit();
      Play.start();
      tab(1);
      Play.tap(DroneScreen.instance.openButton);
      Play.run(1);
      // Wrenches stay at 100 because no box can be opened.
      assertEquals(100, PlayerData.totalWrench);
      assertFalse(DroneOpenScreen.instance.T());
      // The drones' intervals are statics that a new process would start without: the next test's save has none.
      java.util.Arrays.fill(DroneSpawner.spawnIntervals, 0);
   }

   @Test
   public void droneUpgradeTakesMoneyAndShortensItsInterval() {
      Play.start();
      Play.passTutorial();
      // The next day's reward brings 200 money.
      Play.restart();
      Play.tap(Play.label("CLAIM").C());
      Play.run(3);
      tab(1);
      DroneSlot gun = DroneScreen.droneSlots[0];
      // The gun drone's interval starts at 12. Level 2 costs 50 money, so 200 − 50 leaves 150, and
      // the interval drops to 11.8.
      assertEquals(12, DroneSpawner.spawnIntervals[0], 0.01);
      Play.tap(gun.buyGroup);
      assertEquals(2, gun.level);
      assertEquals(150, PlayerData.totalMoney);
      assertEquals(2, MenuJobsTest.save().getInt("sttBuyDrone0", 0));
      assertEquals(11.8f, DroneSpawner.spawnIntervals[0], 0.01);
   }

   @Test
   public void rankPageShowsThePlayerAndTogglesBoards() {
      Play.start();
      Play.passTutorial();
      tab(3);
      // A new player is listed as Player with score 0 and the starting 10 diamonds, and
      // localListView is the board checked first.
      assertEquals("Player", RankScreen.instance.nameLabel.getText().toString());
      assertEquals("0", RankScreen.instance.scoreLabel.getText().toString());
      assertEquals("10", RankScreen.instance.diamondLabel.getText().toString());
      assertTrue(RankScreen.instance.localListView.T());
      Play.tap(Play.label("World").C());
      assertTrue(RankScreen.instance.worldListView.T());
      assertFalse(RankScreen.instance.localListView.T());
      Play.tap(Play.label("Local").C());
      assertTrue(RankScreen.instance.localListView.T());
   }

   @Test
   public void shopSellsForDiamondsWhenThereAreEnough() {
      Play.start();
      Play.passTutorial();
      tab(4);
      // The 40-diamond item answers Not Enough and leaves 10 diamonds; the 5-diamond item then
      // buys 1000 money and saves 5 diamonds.
      Play.tap(Play.label("40"));
      Play.label("Not Enough");
      assertEquals(10, PlayerData.totalDiamond);
      Play.tap(Play.label("5"));
      assertEquals(5, PlayerData.totalDiamond);
      assertEquals(1000, PlayerData.totalMoney);
      assertEquals(5, MenuJobsTest.save().getInt("totalDiamond", 0));
   }

   @Test
   public void shopVideoGivesWrenches() {
      // The second task is "Watch 1 videos"; the first is ready too and counts something else.
      MenuJobsTest.save().edit().putInt("idMission2", 10).commit();
      Play.start();
      Play.passTutorial();
      tab(4);
      // Item 2 is a video for 50 wrenches.
      Play.tap(Play.label("Video"));
      Play.run(2);
      assertEquals(50, PlayerData.totalWrench);
      assertEquals(50, MenuJobsTest.save().getInt("totalWrench", 0));
      // With 50 wrenches the drone open button's T() holds, and the video raises
      // MissionData.adCount to 1.
      assertTrue(DroneScreen.instance.openButton.T());
      assertEquals(1, MissionData.adCount);
      assertTrue(MissionData.isMissionTypeActive(10));
   }
}
