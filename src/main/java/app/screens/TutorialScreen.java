/*
 * Tutorial overlay with a full-screen backdrop at alpha 0.8, registered on the tutorial screen and
 * reachable through the static instance. showHint sets the gun counts, places a sliding hand
 * sprite and moves the menu tab strip to tutorial1. nextStep moves DroneScreen's open button to
 * tutorial1, and finish returns that button to DroneScreen. playExit restores both gun counts to 3
 * and clears tutorialOn.
 */
package app.screens;

import app.ui.GameUtils;
import app.ui.ScreenManager;
import app.ui.UiActions;

import assets.Tags;
import assets.Textures;

import drone.DroneScreen;

import game.map.BgMenuScreen;
import game.weapon.Turret;

import l3.a_2;

import n3.d_2;

import t2.b_2;

import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;
import ui.scene.UiFactory;

public class TutorialScreen extends ToggleableNode {
    public static TutorialScreen instance;
    public int screenWidth = ScreenManager.width, screenHeight = ScreenManager.height;

    public TutorialScreen() {
        instance = this;
        ScreenManager.addToScreen(ScreenManager.Screen.tutorial, this);
        ActorBuilder.ofTexture(Textures.pixel).setColor(b_2.i).setAlpha(0.8f).setDimensions(screenWidth, screenHeight).setPositionAligned(
                screenWidth / 2, screenHeight / 2, 1).addModifier(this);
    }

    public void playExit() {
        Turret.setGunCount(true, 3);
        Turret.setGunCount(false, 3);
        Tags.tutorialOn = false;
        k(m3.a_2.e(2, new a_2() {
            @Override
            public boolean a(float delta) {
                TutorialScreen.this.x0(false);
                return true;
            }
        }));
    }

    public void nextStep() {
        // handImage is assigned only in showHint, so calling nextStep before showHint dereferences
        // null.
        handImage.b0();
        ScreenManager.addToScreen(ScreenManager.Screen.tutorial1, DroneScreen.instance.openButton);
    }

    public void finish() {
        x0(false);
        b0();
        // The open button goes back to its page.
        DroneScreen.instance.addActor(DroneScreen.instance.openButton);
        Tags.setActive(false);
    }

    public d_2 handImage;
    public void showHint() {
        // Unlike playExit, which sets both counts to 3, the hint sets true to 1 and false to 0.
        Turret.setGunCount(true, 1);
        Turret.setGunCount(false, 0);
        // For a screen width of 800, the hand starts at x 255; slideVertical then moves it between
        // y 190 and 160.
        handImage = UiFactory.createSprite("hand", screenWidth / 2 - 145, 160, 1, this);
        UiActions.slideVertical(handImage, 190, 160, 0.2f);
        GameUtils.setFrameUniform(handImage, 0.4f);
        GameUtils.setRotation(handImage, 90);
        ScreenManager.addToScreen(ScreenManager.Screen.tutorial1, BgMenuScreen.instance.tabStrip);

        x0(true);
    }
}
