/*
 * Starts the game through Play and checks the main menu. BgMenuScreen's selectedTab picks the
 * page, and pageRow slides 720 stage units per tab, so tab i sits at x = −720 × i. Other tests
 * change tabs by tapping, rebuild the menu with key 40, and seed or read the "save" preferences.
 * One test stops the Robolectric activity controller so the game writes its mission timers and
 * close time.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.screens.LoadingScene;
import game.map.BgMenuScreen;
import game.map.MissionPopup;
import garage.GarageScreen2;

/** The start into the main menu, its tabs (the Lab page among them), the key-40 rebuild and the save on exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuStartTest {
   @Test
   public void launchShowsTheGarageTabWithItsParts() {
      Play.start();
      assertFalse(LoadingScene.instance.T());
      assertTrue(BgMenuScreen.instance.T());
      assertEquals(2, BgMenuScreen.selectedTab);
      // Garage is tab 2, so the row sits at −1440.
      assertEquals(-2 * 720, BgMenuScreen.instance.pageRow.getX(), 0.01);
      assertTrue(BgMenuScreen.menuRoot.T());
      // 10 and 0 are a new player's diamonds and money.
      assertEquals("10", BgMenuScreen.counterLabels[0].getText().toString());
      assertEquals("0", BgMenuScreen.counterLabels[1].getText().toString());
      for (String part : new String[] {"boxUITopMenu", "iconDiamond", "iconMoney", "car00", "btStartGarage", "btSetting",
            "btDailyTimeGarage", "btMapGarage", "ava0", "progressLevelPlayer"}) {
         Play.image(part);
      }
      assertEquals("Player", GarageScreen2.instance.nameLabel.getText().toString());
      assertEquals("1", GarageScreen2.instance.levelLabel.getText().toString());
      assertTrue(Play.texts().contains("GARAGE"));
   }

   @Test
   public void tabsSlideThePageRow() {
      Play.start();
      Play.tap(BgMenuScreen.instance.tabButtons[3]);
      Play.run(0.5f);
      assertEquals(3, BgMenuScreen.selectedTab);
      // Tab 3 puts the row at −2160, and only the selected tab's label passes T().
      assertEquals(-3 * 720, BgMenuScreen.instance.pageRow.getX(), 0.01);
      assertTrue(BgMenuScreen.instance.tabButtons[3].label.T());
      assertFalse(BgMenuScreen.instance.tabButtons[2].label.T());
      Play.tap(BgMenuScreen.instance.tabButtons[0]);
      Play.run(0.5f);
      assertEquals(0, BgMenuScreen.selectedTab);
      assertEquals(0, BgMenuScreen.instance.pageRow.getX(), 0.01);
      boolean shown = false;
      // A lab.LabScreen among the visible actors shows that tab 0 is the Lab page.
      for (l3.b_2 a : Play.visible()) shown |= a instanceof lab.LabScreen;
      assertTrue(shown);
      assertTrue(Play.texts().contains("LAB"));
   }

   @Test
   public void topBarIconOpensTheShop() {
      Play.start();
      Play.passTutorial();
      // The money icon jumps to tab 4, the Shop, at −2880.
      Play.tap(Play.image("iconMoney"));
      Play.run(0.5f);
      assertEquals(4, BgMenuScreen.selectedTab);
      assertEquals(-4 * 720, BgMenuScreen.instance.pageRow.getX(), 0.01);
   }

   @Test
   public void key40RebuildsTheMenu() {
      Play.start();
      Play.tap(BgMenuScreen.instance.tabButtons[4]);
      Play.run(0.5f);
      BgMenuScreen before = BgMenuScreen.instance;
      // The b field of menuRoot.T0() is read before the rebuild, so it can be compared with the
      // rebuilt menu's.
      int topBar = BgMenuScreen.menuRoot.T0().b;
      Play.key(40);
      Play.run(1);
      assertNotSame(before, BgMenuScreen.instance);
      assertFalse(before.T() && before.C() != null);
      assertEquals(topBar, BgMenuScreen.menuRoot.T0().b);
      // The rebuild returns to tab 2 even though tab 4 was open.
      assertEquals(2, BgMenuScreen.selectedTab);
      assertTrue(BgMenuScreen.instance.T());
      Play.image("car00");
   }

   @Test
   public void closingSavesTheMissionTimers() {
      // Whole seconds, the unit the game saves lastDay in.
      long now = System.currentTimeMillis() / 1000;
      SharedPreferences save = RuntimeEnvironment.getApplication().getSharedPreferences("save", 0);
      // An earlier session left slot 2 with 100 s to wait and slot 3 with 30 s, closed 40 s ago.
      save.edit().putFloat("seconds2", 100).putFloat("seconds3", 30).putLong("lastDay", now - 40).commit();
      Play.start();
      // 40 of the 100 s passed while closed; the menu has run a few seconds since.
      float start = MissionPopup.instance.remainingSeconds[2];
      // 100 − 40 leaves at most 60 s; the lower bound of 54 leaves room for the menu's start-up
      // time.
      assertTrue(start <= 60 && start > 54);
      Play.passTutorial();
      Play.tap(BgMenuScreen.instance.tabButtons[2]);
      Play.run(0.5f);
      Play.tap(Play.image("btDailyTimeGarage"));
      Play.run(5);
      float left = MissionPopup.instance.remainingSeconds[2];
      // Five seconds with the popup open must take more than 4 s off the wait.
      assertTrue(left < start - 4);
      // Slot 3's wait ran out while closed.
      assertTrue(MissionPopup.instance.isReady(3));
      // Pausing, stopping and destroying the activity makes the game save the remaining seconds
      // and the close time.
      Play.controller.pause().stop().destroy();
      assertEquals(left, save.getFloat("seconds2", 0), 0.1);
      // Allowing 30 s covers the time the test itself takes.
      assertEquals(now, save.getLong("lastDay", 0), 30.0);
   }

   @Test
   public void loadingBarFillsWhenStartIsTappedTwice() {
      Play.start();
      Play.tap(Play.image("btStartGarage"));
      Play.run(0.2f);
      Play.tap(Play.image("btStartGarage"));
      Play.run(1.5f);
      // loadingFull is taken while loading runs, since its K() is read only after LoadingScene has
      // finished.
      l3.b_2 bar = Play.image("loadingFull");
      Play.run(4);
      assertFalse(LoadingScene.instance.T());
      assertEquals(580, bar.K(), 0);
   }

   @Test
   public void levelBarFillsAlongItsBar() {
      // 250 of level 1's 500 EXP fill half the bar, which lies along x like its image.
      RuntimeEnvironment.getApplication().getSharedPreferences("save", 0).edit().putInt("totalExp", 250).commit();
      Play.start();
      l3.b_2 bar = GarageScreen2.instance.levelBar, overlay = GarageScreen2.instance.levelBar.overlay;
      // The width halves while the height stays the same, so the fill grows along x only.
      assertEquals(overlay.getWidth() / 2, bar.getWidth(), 0.5);
      assertEquals(overlay.getHeight(), bar.getHeight(), 0.01);
   }
}
