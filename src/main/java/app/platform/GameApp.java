/*
 * Drives the libGDX application lifecycle for the game. create builds the touch and screen
 * managers and hands ThreadBridge a function that, given a callback, shows a LoadingScene and,
 * once loaded, runs that callback followed by font, sound and flag setup. render updates the
 * stage, clears to black, checks input and rebuilds screens and flags on the L key; dispose saves
 * mission seconds before tearing down.
 */
package app.platform;

import app.api.PlatformApi;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;

import assets.ThreadBridge;
import app.flags.Flags;
import app.screens.LoadingScene;
import app.ui.FontHolder;
import app.ui.GameUtils;
import app.ui.ScreenManager;
import app.ui.SoundManager;
import app.ui.Touch;

import engine.AppAdapter;
import engine.Engine;

import game.map.MissionPopup;

import ui.scene.LifecycleHooks;
import ui.scene.ScreenHooks;

public class GameApp extends AppAdapter {
    /**
     * Static, so the constructor's assignment makes the platform reachable as GameApp.platform
     * from anywhere; a second GameApp would replace it.
     */
    public static PlatformApi platform;

    public GameApp(PlatformApi platform) {
        this.platform = platform;
    }

    public static void runAndInit(Runnable onLoaded) {
      // onLoaded runs before the font, sound and flag setup that follows it.
      onLoaded.run();
        FontHolder.loadFont(false);
       new SoundManager();
       new Flags();
       ScreenHooks.noOp();
    }

    public static void postRunAndInit(final Runnable onLoaded) {
      new LoadingScene().whenLoaded(() -> runAndInit(onLoaded));
    }

    @Override
    public void dispose() {
        // Mission seconds are saved before the stage and ThreadBridge are torn down.
        if (MissionPopup.instance != null) MissionPopup.instance.saveSeconds();


        GameUtils.clearLog();
        ScreenManager.drawStage();
        ThreadBridge.dispose();


    }

    @Override
    public void create() {
        platform.onGameStarted();
        // A run left paused before the app was closed keeps no slow motion.
        GameUtils.scale = 1;
        new Touch();
        new ScreenManager();

        new ThreadBridge((Runnable onLoaded) -> postRunAndInit(onLoaded));
    }

    @Override
    public void resize(int width, int height) {
        ScreenManager.resize(width, height);
    }

    @Override
    public void render() {
       LifecycleHooks.noOpStart();

        ScreenManager.updateStage();
        // Clear the color buffer to opaque black
        Engine.gl.clearColor(0, 0, 0, 1);
        Engine.gl.clear(GL20.GL_COLOR_BUFFER_BIT);
        ScreenManager.checkInput();

        // Key code 40 rebuilds the screens and the flags
        if (Engine.input.isKeyPressed(Keys.L)) {
            // The missions' cooldowns are saved first, so the rebuilt popup goes on with them.
            if (MissionPopup.instance != null) MissionPopup.instance.saveSeconds();
            ScreenManager.resetScreens();
            new Flags();
        }

        LifecycleHooks.noOpStop();
    }





}
