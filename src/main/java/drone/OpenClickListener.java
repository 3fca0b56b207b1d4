/*
 * Handles the overlay button using the screen's ready flag. When ready, a click starts an opening.
 * When not ready, the click closes the overlay and sets ready again for the next opening.
 */
package drone;

import actions.ActionBuilder;

import listeners.InputListener;

import scene.InputEvent;

import app.ui.GameUtils;
import app.ui.SoundManager;
import app.ui.UiActions;

public class OpenClickListener extends InputListener {
    public final DroneOpenScreen screen;

    public OpenClickListener(DroneOpenScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playPop();
        //Already opened, close out the menu
        if (!DroneOpenScreen.isReady(screen)) {
            screen.setDroneOpened(false);
            DroneOpenScreen.setReady(screen, true);
            return;
        }
        // The button is relabeled GREAT and hidden. UnlockAction shows it again, and that next
        // click closes the overlay.
        GameUtils.getChildLabel(DroneOpenScreen.getButtonGroup(screen), 1).setText("GREAT");
        DroneOpenScreen.setReady(screen, false);
        DroneOpenScreen.getButtonGroup(screen).setVisible(false);
        DroneOpenScreen.setTickRate(screen, 0.06f);
        // The image keeps spinning at the faster 0.06 rate for a random 2.5 to 3.5 seconds before
        // OpenSequence stops it.
        DroneOpenScreen.getDroneImage(screen).addAction(ActionBuilder.delay(GameUtils.computeFloat(2.5f, 3.5f), new OpenSequence(this)));
        // The panel is animated between y 350 and 370 until OpenSequence clears its actions.
        UiActions.slideVertical(DroneOpenScreen.getPanel(screen), 350.0f, 370.0f, 0.04f);
    }
}
