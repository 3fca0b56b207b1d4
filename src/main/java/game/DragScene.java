/*
 * Turns single-pointer touch dragging into horizontal steering of the player car while the game is
 * running. Touching down unpauses gameplay and starts the engine sound, dragging moves the car by
 * the x change since the last event, and lifting the finger pauses gameplay and stops that sound.
 * While a drag is active, update also plays a gun sound at a fixed interval.
 */
package game;

import app.screens.GameplayScene;
import app.ui.ScreenManager;
import app.ui.SoundManager;

import app.flags.Flags;

import scene.InputEvent;
import scene.Node;
import listeners.InputListener;

public class DragScene extends Node {

    public static DragScene instance;

    /**
     * Static, so it is shared by every instance; set true on touch down, false on touch up, and
     * reset by the constructor.
     */
    public static boolean dragging;

    /**
     * Interval between gun sounds. gunSoundDelay is the running countdown that is reset to this
     * value.
     */
    public float gunSoundInterval = 0.2f;

    public float gunSoundDelay = 0.2f;

    public DragScene(final PlayerCar playerCar) {
        instance = this;
        dragging = false;

        GameplayScene.sharedLayer.addActor(this);

        setSize(ScreenManager.width, ScreenManager.height);
        // player touch controls
        addListener(new InputListener() {
            // Last x seen for pointer 0; each drag step moves the car by the difference and then
            // stores the new x.
            public float touchX = 0f;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer != 0) return false;

                if (!Flags.running || pointer != 0 || !playerCar.isEnabled()) return false;

                dragging = true;
                GameplayScene.instance.setPaused(false);
                touchX = x;

                SoundManager.playCarRunMusic();

                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (pointer != 0) return;

                if (!dragging) return;

                playerCar.moveHorizontally(x - touchX);
                touchX = x;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer != 0) return;

                if (!Flags.running || !playerCar.isEnabled()) return;

                dragging = false;
                GameplayScene.instance.setPaused(true);

                SoundManager.carRunMusic.stop();
            }
        });
    }

    @Override
    public void update(float delta) {
        if (!Flags.running || !dragging) return;

        // periodic gun sound while dragging
        if ((gunSoundDelay -= delta) <= 0) {
            gunSoundDelay = gunSoundInterval;

            SoundManager.playPlayerGun();
        }

        // Reached only while running and dragging, so children are not updated otherwise.
        super.update(delta);
    }
}
