/*
 * Plays the menu like a user through Play: it starts the game, taps images, labels and buttons,
 * lets simulated time pass with Play.run, and then checks static screen fields, PlayerData totals
 * and the "save" preferences file. Robolectric gives each test a fresh application, so the save
 * starts empty unless a test writes keys before Play.start to describe earlier sessions.
 * startOnGarage and openGarage give the usual starting points. The money, diamond and wrench
 * figures asserted below follow from a new player's 10 diamonds and no money.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.game.data.PlayerData;
import app.screens.RegisterScene;
import app.screens.SettingPopup;
import app.screens.TutorialScreen;
import app.ui.ScreenManager;
import app.ui.SoundManager;
import assets.Tags;
import drone.DroneScreen;
import game.map.BgMenuScreen;
import game.map.GameMapScreen;
import game.map.MissionPopup;
import garage.CarGallery;
import garage.CarUpgradePanel;
import garage.GarageScreen;
import garage.GarageScreen2;
import ui.scene.SettingsSlider;

/** The garage, profile, settings, missions, map, daily reward and tutorial. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
   /**
    * Opens the "save" preferences in private mode (0); tests read and seed game progress through
    * it.
    */
   static SharedPreferences save() {
      return RuntimeEnvironment.getApplication().getSharedPreferences("save", 0);
   }

   /** Starts past the tutorial, on the Garage tab. */
   static void startOnGarage() {
      Play.start();
      Play.passTutorial();
      Play.tap(BgMenuScreen.instance.tabButtons[2]);
      Play.run(0.5f);
   }

   static void openGarage() {
      startOnGarage();
      // Tapping the car sprite on the garage page opens the GarageScreen that the garage tests
      // check.
      Play.tap(GarageScreen2.carSprite);
      Play.run(0.5f);
   }

   @Test
   public void firstStartTutorialLeadsToTheDroneBox() {
      Play.start();
      assertTrue(TutorialScreen.instance.T());
      Play.image("hand");
      Play.tap(BgMenuScreen.instance.tabButtons[1]);
      Play.run(0.5f);
      assertTrue(Play.images("hand").isEmpty());
      // During the tutorial the open button's C() is the tutorial1 screen; once the box is opened
      // it is DroneScreen again.
      assertSame(ScreenManager.getScreen(ScreenManager.Screen.tutorial1), DroneScreen.instance.openButton.C());
      Play.tap(DroneScreen.instance.openButton);
      Play.run(0.5f);
      assertFalse(TutorialScreen.instance.T());
      assertFalse(Tags.tutorialEnabled);
      assertSame(DroneScreen.instance, DroneScreen.instance.openButton.C());
      // The start button stays lifted until the first run.
      assertSame(ScreenManager.getScreen(ScreenManager.Screen.tutorial1), Play.image("btStartGarage").C());
      // Play.restart relaunches on the same save, so the finished tutorial is not built again and
      // the start button's C() is back to garageGroup.
      Play.restart();
      assertNull(TutorialScreen.instance);
      assertSame(GarageScreen2.garageGroup, Play.image("btStartGarage").C());
   }

   @Test
   public void carGarageOpensAndCloses() {
      openGarage();
      assertTrue(GarageScreen.instance.T());
      assertFalse(BgMenuScreen.instance.tabStrip.T());
      Play.tap(Play.image("btLbBack"));
      Play.run(0.5f);
      assertFalse(GarageScreen.instance.T());
      assertTrue(BgMenuScreen.instance.tabStrip.T());
      Play.image("car00");
   }

   @Test
   public void arrowsBrowseTheCars() {
      openGarage();
      Play.tap(Play.images("arrow").get(0));
      Play.run(0.5f);
      // The first arrow steps to car index 1, a car still locked; the second arrow steps back to
      // index 0.
      assertEquals(1, GarageScreen.selectedCar);
      assertEquals("Hunter", GarageScreen.instance.carNameLabel.getText().toString());
      assertTrue(GarageScreen.instance.carsRoot.T());
      assertEquals("You need to defeat boss 1 to open this car", GarageScreen.instance.infoLabel.getText().toString());
      Play.tap(Play.images("arrow").get(1));
      Play.run(0.5f);
      assertEquals(0, GarageScreen.selectedCar);
      assertFalse(GarageScreen.instance.carsRoot.T());
   }

   @Test
   public void customizeAndUpgradeTabsSwapPanels() {
      openGarage();
      assertTrue(CarUpgradePanel.instance.T());
      assertFalse(CarGallery.instance.T());
      Play.tap(Play.label("CUSTOMIZE"));
      assertTrue(CarGallery.instance.T());
      assertFalse(CarUpgradePanel.instance.T());
      Play.tap(Play.label("UPGRAGE"));
      assertTrue(CarUpgradePanel.instance.T());
   }

   @Test
   public void upgradesAreBoughtWhenAffordable() {
      openGarage();
      // Side guns at level 0 cost 8 diamonds; the player has 10.
      Play.tap(CarUpgradePanel.instance.buttons[2]);
      // 10 − 8 leaves 2 diamonds. The save key joins car index 0 and upgrade slot 2 with a space,
      // child 2 of car item 0 becomes visible, and the label reads level 1 of 15.
      assertEquals(2, PlayerData.totalDiamond);
      assertEquals(1, CarUpgradePanel.instance.levels[0][2]);
      assertEquals(1, save().getInt("sttBuyUpgrade0 2", 0));
      assertTrue(GarageScreen.carItems[0].getChild(2).isVisible());
      assertEquals("1/15", CarUpgradePanel.instance.levelLabels[2].getText().toString());
      // Armour level 2 costs 100 money; the player has none.
      Play.tap(CarUpgradePanel.instance.buttons[0]);
      // Armour stays at level 1 and money at 0, so a purchase the player cannot afford changes
      // nothing.
      assertEquals(1, CarUpgradePanel.instance.levels[0][0]);
      assertEquals(0, PlayerData.totalMoney);
   }

   @Test
   public void skinIsBoughtWithDiamondsAndShown() {
      openGarage();
      Play.tap(Play.label("CUSTOMIZE"));
      Play.tap(CarGallery.instance.skinIcons[1]);
      // Skin 1 took 5 of the 10 diamonds; the purchase sets idSkin to 1 and isLockSk01 to true,
      // and the gallery then shows EQUIPPED.
      assertEquals(5, PlayerData.totalDiamond);
      assertEquals(1, save().getInt("idSkin", 0));
      assertTrue(save().getBoolean("isLockSk01", false));
      assertEquals("EQUIPPED", Play.label("EQUIPPED").getText().toString());
      Play.tap(Play.image("btLbBack"));
      Play.run(0.5f);
      // Back on the garage page, car01 must be found for the new skin.
      Play.image("car01");
      // Skin 2 costs 15: too dear now.
      Play.tap(GarageScreen2.carSprite);
      Play.run(0.5f);
      Play.tap(Play.label("CUSTOMIZE"));
      Play.tap(CarGallery.instance.skinIcons[2]);
      // Diamonds stay at 5 because 15 is more than the player holds.
      assertEquals(5, PlayerData.totalDiamond);
   }

   @Test
   public void profileNameAndAvatarAreSavedAndShown() {
      startOnGarage();
      Play.tap(GarageScreen2.instance.avatarSprite);
      Play.run(0.5f);
      assertTrue(RegisterScene.instance.T());
      Play.tap(Play.image("btRdName"));
      assertEquals("Blaze10", RegisterScene.instance.nameLabel.getText().toString());
      Play.tap(RegisterScene.instance.nameLabel.C());
      // Tapping the name opens an Android AlertDialog holding an EditText; the test types into it
      // through its Robolectric shadow and confirms with the positive button.
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      ((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText("Speedy");
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      Play.run(0.1f);
      Play.tap(RegisterScene.instance.avatars[3]);
      Play.tap(Play.label("OK").C());
      Play.run(0.5f);
      assertFalse(RegisterScene.instance.T());
      assertEquals("Speedy", GarageScreen2.instance.nameLabel.getText().toString());
      assertEquals("Speedy", save().getString("namePlayer", ""));
      assertEquals(3, save().getInt("idAvaPlayer", 0));
      Play.image("ava3");
      // Tab 3 is the Rank page, which must show the new name too.
      Play.tap(BgMenuScreen.instance.tabButtons[3]);
      Play.run(0.5f);
      Play.label("Speedy");
   }

   @Test
   public void settingsSlidersTakeEffectAndAreSaved() {
      startOnGarage();
      Play.tap(Play.image("btSetting"));
      Play.run(0.5f);
      assertTrue(SettingPopup.instance.T());
      SettingsSlider music = null, drag = null;
      for (l3.b_2 a : Play.visible()) {
         if (a instanceof SettingsSlider && ((SettingsSlider) a).key.equals("music")) music = (SettingsSlider) a;
         if (a instanceof SettingsSlider && ((SettingsSlider) a).key.equals("player")) drag = (SettingsSlider) a;
      }
      // tapAt takes fractions of the track's width and height, so 0.25 lands a quarter along. That
      // one tap must change the music volume, the playing menu music and the saved value alike.
      Play.tapAt(music.getChild(0), 0.25f, 0.5f);
      assertEquals(0.25f, SoundManager.musicVolume, 0.02f);
      assertEquals(0.25f, SoundManager.menuMusic.volume, 0.02f);
      assertEquals(0.25f, save().getFloat("music", 1), 0.02f);
      Play.tapAt(drag.getChild(0), 0.5f, 0.5f);
      assertEquals(1.5f, PlayerData.dragSpeed, 0.02f);
      // Several btLbBack images are present; the popup's own is the last one found.
      Play.tap(Play.images("btLbBack").get(Play.images("btLbBack").size() - 1));
      Play.run(0.5f);
      assertFalse(SettingPopup.instance.T());
   }

   @Test
   public void missionsPopupListsFourTasks() {
      startOnGarage();
      Play.tap(Play.image("btDailyTimeGarage"));
      Play.run(0.5f);
      assertTrue(MissionPopup.instance.content.T());
      // The third title, "Continue 1 times", is the task that the claim test finds in slot 2.
      for (String title : new String[] {"Collect 5 Balloons", "Dodge 3 rockets", "Continue 1 times", "Continue 5 times"}) {
         Play.label(title);
      }
      Play.tap(Play.image("btLbBack"));
      Play.run(0.5f);
      assertFalse(MissionPopup.instance.T());
   }

   @Test
   public void finishedTaskIsClaimedForItsRewards() {
      // An earlier run used a continue: "Continue 1 times" (slot 2) is done.
      save().edit().putInt("numCoutinues", 1).commit();
      startOnGarage();
      Play.tap(Play.image("btDailyTimeGarage"));
      Play.run(0.5f);
      assertTrue(MissionPopup.instance.claimButtons[2].T());
      Play.tap(MissionPopup.instance.claimButtons[2]);
      Play.run(2);
      // Its rewards: 500 money, 10 wrenches, 3 diamonds; then the slot waits two hours.
      assertEquals(500, PlayerData.totalMoney);
      assertEquals(10, PlayerData.totalWrench);
      // 10 starting diamonds plus 3 give 13, and the money is saved as a long under totalMoney.
      assertEquals(13, PlayerData.totalDiamond);
      assertEquals(500, save().getLong("totalMoney", 0));
      assertFalse(MissionPopup.instance.claimButtons[2].T());
      // Two hours are 7200 s; 5 s of slack covers the time already run.
      assertEquals(7200, MissionPopup.instance.remainingSeconds[2], 5);
      // Reopened during the wait, the task cannot be claimed twice.
      Play.tap(Play.image("btLbBack"));
      Play.run(0.5f);
      Play.tap(Play.image("btDailyTimeGarage"));
      Play.run(0.5f);
      assertFalse(MissionPopup.instance.claimButtons[2].T());
      // Nor after the key-40 rebuild.
      Play.key(40);
      Play.run(1);
      assertEquals(7200, MissionPopup.instance.remainingSeconds[2], 10);
   }

   @Test
   public void mapPaysNewlyBeatenMapsOnce() {
      // An earlier run beat the first boss.
      save().edit().putInt("currentMap", 1).commit();
      startOnGarage();
      Play.tap(Play.image("btMapGarage"));
      Play.run(6);
      assertTrue(GameMapScreen.instance.T());
      // Opening the map pays 500 money and 5 diamonds (10 to 15) for boss 0's map, and sets
      // isRecieveBoss0 so that it is not paid again.
      assertEquals(500, PlayerData.totalMoney);
      assertEquals(15, PlayerData.totalDiamond);
      assertTrue(save().getBoolean("isRecieveBoss0", false));
      // The beaten map's defeat stamp lands at its own size.
      assertEquals(1, Play.image("imDefeat").E(), 0.01);
      // The current map's bar is the lit one.
      assertEquals(1, Play.images("barMapOn").size());
      Play.tap(Play.image("btLbBack"));
      Play.run(0.5f);
      assertTrue(BgMenuScreen.instance.T());
      Play.tap(Play.image("btMapGarage"));
      Play.run(6);
      // Reopening the map pays nothing more, so money stays at 500.
      assertEquals(500, PlayerData.totalMoney);
   }

   @Test
   public void dailyRewardOnANewDay() {
      Play.start();
      Play.passTutorial();
      // As in the drone upgrade test, the restart after the tutorial brings up the daily reward
      // with its CLAIM label.
      Play.restart();
      Play.tap(Play.label("CLAIM").C());
      Play.run(3);
      // Day one pays 200 money and sets countDay to 1; a second restart on the same day shows no
      // CLAIM text.
      assertEquals(200, PlayerData.totalMoney);
      assertEquals(1, save().getInt("countDay", 0));
      Play.restart();
      assertTrue(Play.texts().indexOf("CLAIM") < 0);
   }
}
