package ui.scene;

import app.game.data.PlayerData;
import app.ui.SoundManager;

/**
 * Represents a settings slider with an overlay and fill.
 */
public class SettingsSlider extends ToggleableNode {

    /**
     * Width of the slider track.
     */
    public float trackLength;
    /**
     * Fraction of trackLength. It stays within 0..1 while x is clamped to the track.
     */
    public float value;
    public n3.d_2 dragIcon;
    public n3.d_2 fillBar;
    public String key;

    /**
     * Constructs a new SettingsSlider component.
     *
     * @param ratio current value/ratio of the slider
     * @param key name of the setting the slider controls
     * @param x x-position
     * @param y y-position
     * @param align alignment constant
     * @param parent parent node to attach the slider to
     */
    public SettingsSlider(float ratio, String key, float x, float y, int align, ToggleableNode parent) {
        this.value = ratio;
        this.key = key;
        parent.H0(this);
        n0(x, y, align);
        n3.d_2 overlay = (n3.d_2) ActorBuilder.ofImage("overlayControl")
                .setPositionAligned(0f, 0f, 12)
                .addModifier(this)
                .getActor();
        trackLength = overlay.K();
        fillBar = (n3.d_2) ActorBuilder.ofImage("fullControl")
                .setPositionAligned(0f, 0f, 12)
                .addModifier(this)
                .getActor();
        fillBar.k0(8);
        dragIcon = (n3.d_2) ActorBuilder.ofImage("iconDrag")
                .setPositionAligned(0f, fillBar.O(1), 1)
                .addModifier(this)
                .getActor();

        m(new o3.d_2() {
            @Override
            public void j(l3.f_2 event, float x, float y, int pointer) {
                // A touch past either end is pinned to 0 or trackLength.
                if (x < 0 || x > trackLength) {
                    x = x < 0 ? 0 : trackLength;
                }
                setValue(x);
            }

            @Override
            public boolean i(l3.f_2 event, float x, float y, int pointer, int button) {
                if (x < 0 || x > trackLength) {
                    x = x < 0 ? 0 : trackLength;
                }
                setValue(x);
                return true;
            }
        });
        // The starting ratio is applied directly instead of through setValue, so constructing a
        // slider never writes the setting.
        fillBar.r0(ratio);
        dragIcon.A0(ratio * trackLength, 1);
    }

    /**
     * Moves the handle to the given x and stores the matching setting value.
     */
    public final void setValue(float x) {
        dragIcon.A0(x, 1);
        // trackLength 200 and x 50 give 0.25.
        value = (x / trackLength);
        fillBar.r0(value);
        // A key matching none of these only moves the handle and the fill.
        if (key.equals("player")) {
            PlayerData.setDragVolume(value);
        } else if (key.equals("music")) {
            SoundManager.setVolume(SoundManager.SoundSetting.music, value);
        } else if (key.equals("sound")) {
            SoundManager.setVolume(SoundManager.SoundSetting.sound, value);
        } else if (key.equals("vibrate")) {
            SoundManager.setVolume(SoundManager.SoundSetting.vibrate, value);
        }
    }
}
