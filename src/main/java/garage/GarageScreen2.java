/*
 * Builds the garage menu page: a shared group holding the car display, start button, three menu
 * buttons and the player's avatar with name and level bar, plus a GarageScreen child. Tapping the
 * car calls GarageScreen.instance.setGarageVisible(true), and the menu buttons route to settings,
 * missions or the map. The start button shades the screen and waits one second. It then waits for
 * LoadingScene to finish before startRun creates the gameplay scene and starts the stage loader.
 * In tutorial mode the start button is also handed to the tutorial screen and added back to
 * garageGroup when a run starts.
 */
package garage;

import app.game.data.PlayerData;
import app.platform.GameApp;
import app.screens.GameplayScene;
import app.screens.LoadingScene;
import app.screens.RegisterScene;
import app.screens.SettingPopup;
import app.screens.TutorialScreen;
import app.ui.GameUtils;
import app.ui.ScreenManager;
import app.ui.SceneActions;
import app.ui.SoundManager;
import app.ui.TextActor;
import app.ui.TimedActions;
import app.ui.UiActions;
import runtime.Stages;
import assets.Tags;
import assets.Textures;
import game.map.BgMenuScreen;
import game.map.GameMapScreen;
import game.map.MissionPopup;
import game.map.RankScreen;
import graphics.Colors;
import listeners.InputListener;
import scene.InputEvent;
import ui.scene.ActorBuilder;
import ui.scene.BloodBar;
import ui.scene.ToggleableNode;
import widgets.Actor;
import widgets.Label;

public class GarageScreen2 extends BgMenuScreen.MenuPage {
    public static GarageScreen2 instance;
    /**
     * Static and created once with the class, so every page built shares this group and the actors
     * added to it.
     */
    public static ToggleableNode garageGroup = new ToggleableNode();
    public static Actor carSprite;
    public Actor avatarSprite;
    public Label nameLabel;
    public Label levelLabel;
    public BloodBar levelBar;

    public GarageScreen2() {
        super(2);
        instance = this;
        // garageGroup is attached before the builders below fill it, and ahead of the GarageScreen
        // child in child order.
        addActor(garageGroup);
        addActor(new GarageScreen());
        createCarView();
        createMenuButtons();
        createAvatarView();
    }

    /**
     * Creates the gameplay scene once if none exists yet. The button is only added to garageGroup
     * when the tutorial is on; otherwise this only triggers the stage loader.
     */
    public static void startRun(Actor startButton) {
        if (GameplayScene.instance == null) {
            new GameplayScene();
        }

        Stages.loader.load();
        if (Tags.tutorialOn) {
            TutorialScreen.instance.playExit();
            // Returns the start button to garageGroup after createCarView handed it to the
            // tutorial screen.
            garageGroup.addActor(startButton);
        }
    }

    public static void hideAndShow(Actor hidden, Actor shown) {
        hidden.remove();
        // The shade is removed at once, while startRun is handed to
        // LoadingScene.instance.whenLoaded with the start button.
        LoadingScene.instance.whenLoaded(() -> startRun(shown));
    }

    /**
     * A full-page shade at 0.8 alpha covers the screen for one second, then is swapped for the
     * start button. Music, the city sound and tracking fire immediately, not after the delay.
     */
    public static void onStartClicked(Actor startButton) {
        Actor fade = ActorBuilder.ofTexture(Textures.atlas)
                .setDimensions(BgMenuScreen.MenuPage.pageWidth, BgMenuScreen.MenuPage.pageHeight)
                .setColor(Colors.shade)
                .setAlpha(0.8F)
                .centerOnScreen()
                .addModifier(ScreenManager.getScreen(ScreenManager.Screen.other1)).getActor();
        // The one-second delay runs as an action on the shade, and hideAndShow then removes that
        // same shade.
        TimedActions.runAfterDelay(fade, 1.0F, () -> hideAndShow(fade, startButton));
        SoundManager.playGameMusic();
        SoundManager.playCityEnter();
        GameApp.platform.track(Tags.shopOpen);
    }

    public static void onMenuClicked(int button) {
        // Indices follow the name order in createMenuButtons: 0 settings, 1 the daily-time button
        // opening missions in "Menu" mode, 2 the map; other values do nothing.
        if (button == 0) {
            SettingPopup.instance.fadeIn();
        } else if (button == 1) {
            MissionPopup.instance.setScreenMode("Menu");
        } else if (button == 2) {
            BgMenuScreen.instance.hideBase();
            GameMapScreen.instance.fadeIn();
        }

    }

    public static void showSelectedCar() {
        // The name concatenates the car and skin index, e.g. car 2 with skin 1 gives "car21".
        GameUtils.addLabel(carSprite, "car" + CarGallery.selectedCar + CarGallery.selectedSkin);
    }

    public void showAvatar() {
        GameUtils.addLabel(avatarSprite, "ava" + PlayerData.avatarId);
        nameLabel.setText(PlayerData.playerName);
        // RankScreen may not exist yet, so its info is refreshed only when an instance is there.
        if (RankScreen.instance != null) {
            RankScreen.instance.refreshInfo();
        }

    }

    public final void updateLevelBar() {
        levelLabel.setText(PlayerData.getLevel());
        // The fill is experience over level times 500, e.g. level 3 with 600 exp gives 600 / 1500
        // = 0.4.
        levelBar.setHealthLinear(PlayerData.totalExp / (PlayerData.getLevel() * 500.0F));
    }

    public final void createCarView() {
        Actor background = ActorBuilder.ofImage("bgCarGarage").setPositionAligned(0.0F, 100.0F, 12).addModifier(garageGroup).getActor();

        for (int side = 0; side < 2; ++side) {
            // Side 0 is mirrored with x scale -1 at offset -204 and side 1 sits at 206, giving one
            // light on each side of the background.
            ActorBuilder.ofImage("lightBoxCarGarage").alignToActor(background).setSize(side == 0 ? -204.0F : 206.0F, -27.0F).addModifier(garageGroup).setScaleXY(side == 0 ? -1.0F : 1.0F, 1.0F);
        }

        // Must be assigned before showSelectedCar at the end of this method.
        carSprite = ActorBuilder.ofImage("car00").alignToActor(background).setHeight(-20.0F).addModifier(garageGroup).getActor();
        carSprite.addListener(new InputListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playPop();
                GarageScreen.instance.setGarageVisible(true);
            }
        });
        GameUtils.setFrameUniform(carSprite, 0.9F);
        // Bobs the car between 1 unit above and 2 units below its resting spot.
        UiActions.wobble(carSprite, carSprite.getX(), carSprite.getY() + 1.0F, carSprite.getX(), carSprite.getY() - 2.0F, 0.05F);
        new TextActor("smokeCar").setSpeed(1.2F).setSize(carSprite.getAnchorX(1) + 20.0F, carSprite.getAnchorY(4)).applyEffect(ActorBuilder.ofBlend().addModifier(garageGroup).getActor()).setLoop(true).play();
        // The hint text slides between the car's top anchor and 30 units above it.
        UiActions.slideVertical(ActorBuilder.ofText("CLICK CAR TO UPGRADE").setColor(Colors.hint).setDimensions(250.0F, 100.0F).alignToActorAt(carSprite, 2, 4).addModifier(garageGroup).getActor(), carSprite.getAnchorY(2), carSprite.getAnchorY(2) + 30.0F, 0.5F);
        Actor startButton = ActorBuilder.ofImage("btStartGarage").setPositionAligned(360.0F, 250.0F, 4).addModifier(garageGroup).getActor();
        // The press effect passes this same button to onStartClicked, and hideAndShow later hands
        // it on to startRun.
        SceneActions.pressEffect(startButton, () -> onStartClicked(startButton));
        if (Tags.tutorialOn) {
            // In tutorial mode the button is given to the tutorial1 screen; startRun adds it back
            // to garageGroup.
            ScreenManager.addToScreen(ScreenManager.Screen.tutorial1, startButton);
        }

        // Slides the button between 7 units above and 14 units below its placed y.
        UiActions.slideVertical(startButton, startButton.getY() + 7.0F, startButton.getY() - 14.0F, 1.5F);
        showSelectedCar();
    }

    public final void createAvatarView() {
        avatarSprite = ActorBuilder.ofImage("ava0").setPositionAligned(0.0F, BgMenuScreen.MenuPage.pageHeight - 80, 10).addModifier(garageGroup).getActor();
        avatarSprite.addListener(new InputListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playPop();
                RegisterScene.instance.fadeIn();
            }
        });
        GameUtils.setFrameUniform(avatarSprite, 0.6F);
        // The info box sits 32 units in from the avatar's right edge and anchors the name label.
        Actor infoBox = ActorBuilder.ofImage("boxInfoPlayer").setPositionAligned(avatarSprite.getAnchorX(16) - 32.0F, avatarSprite.getAnchorY(1), 8).addModifier(garageGroup).getActor();
        nameLabel = ActorBuilder.ofText("Racer01").setDimensions(200.0F, 100.0F).setTextScale(0.6F).setPositionAligned(infoBox.getAnchorX(1) - 10.0F, infoBox.getAnchorY(1), 1).addModifier(garageGroup).getActor();
        // Needs nameLabel from the line above, since showAvatar writes the player name into it.
        showAvatar();
        levelBar = new BloodBar("progressLevelPlayer", "progressLevelPlayer", avatarSprite.getAnchorX(1) + 5.0F, avatarSprite.getAnchorY(4) + 50.0F, 8, garageGroup);
        levelBar.overlay.setColor(Colors.shade);
        levelBar.overlay.setVisible(false);
        Actor levelBox = ActorBuilder.ofImage("boxLevelPlayer").setUniformSize(40.0F).setPositionAligned(avatarSprite.getAnchorX(1) + 45.0F, avatarSprite.getAnchorY(1) - 20.0F, 1).addModifier(garageGroup).getActor();
        levelLabel = ActorBuilder.ofObject(PlayerData.getLevel()).setUniformSize(40.0F).setPositionAligned(levelBox.getAnchorX(1), levelBox.getAnchorY(1), 1).addModifier(garageGroup).getActor();
        // Must come after levelBar and levelLabel exist, as it writes into both.
        updateLevelBar();
    }

    public final void createMenuButtons() {
        String[] buttonNames = new String[]{"btSetting", "btDailyTimeGarage", "btMapGarage"};

        // With three names, offsetX stays 0 and the buttons line up at x 700 with y 1160, 1090 and
        // 1020.
        for (int index = 0; index < 3; ++index) {
            // Copied on each pass so every click handler sends its own index to onMenuClicked.
            final int button = index;
            int offsetX = index >= 3 ? 70 : 0;
            int y = 1160 - (index < 3 ? index : index - 3) * 70;
            ActorBuilder.ofImage(buttonNames[index]).setPositionAligned(700 - offsetX, y, 18).addModifier(garageGroup).clickAnimated(() -> onMenuClicked(button));
        }

    }

    public void refresh() {
        // Only the level text and bar are updated; the avatar and name change through showAvatar.
        this.updateLevelBar();
    }
}
