/*
 * Settings popup over the "popupSetting" image, which gets the 0.7 backdrop plus a centered image
 * because it has no "bg" prefix. It adds a title, a back button that fades the popup out, and four
 * label-and-slider rows for music, sound, vibrate and the player drag value.
 */
package app.screens;

import app.game.data.PlayerData;
import app.ui.ScreenManager;
import app.ui.SoundManager;

import l3.b_2;

import ui.scene.ActorBuilder;
import ui.scene.SettingsSlider;

public class SettingPopup extends Popup {
    public static SettingPopup instance;

    public SettingPopup() {
        super("popupSetting");
        instance = this;
        ScreenManager.addToScreen(ScreenManager.Screen.other1, this);
        ActorBuilder.ofImage("lbSetting").alignToActorAt(background, 2, 2).setHeight(-20)
                .addModifier(content);
        // instance::fadeOut binds to instance when it is evaluated, so instance must be assigned
        // first; a null receiver here throws at once.
        ActorBuilder.ofImage("btLbBack").alignToActorAt(background, 12, 12).addModifier(content)
                .clickAnimated(instance::fadeOut);
        String[] lbs = {"lbMusicSetting", "lbSoundSetting", "lbVibrateSetting", "lbInputSetting"};
        String names[] = {"music", "sound", "vibrate", "player"};
        for (int i = 0; i < 4; i++) {
            // Rows step by -90: i = 0 gives -130 and i = 3 gives -400.
            b_2 lb1 = ActorBuilder.ofImage(lbs[i]).alignToActorAt(background, 10, 12).setSize(
                    20,
                    -130 - 90 * i).addModifier(content).getActor();
            float value = SoundManager.musicVolume;
            if (i == 1) value = SoundManager.soundVolume;
            else if (i == 2) value = SoundManager.vibrateVolume;
            else if (i == 3) value = PlayerData.dragVolume;
            // The fourth slider gets an extra -50 offset from its label that the other three rows
            // do not.
            new SettingsSlider(value, names[i], 140, lb1.N() + (i == 3 ? -50 : 0) + 5, 1, content);
        }
    }

    @Override

    public void fadeIn() {
        D0(C().T0().b);
        super.fadeIn();
    }
}
