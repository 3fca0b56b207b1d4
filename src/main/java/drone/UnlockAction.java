/*
 * Final step, two seconds after the box opens. It hides the panel and the open effect, then shows
 * the button at y 300 with the status UNLOCKED. ready is still false, so the next click on the
 * button closes the overlay.
 */
package drone;

import scene.Action;

public class UnlockAction extends Action {
    public final OpenSequence openSequence;

    UnlockAction(OpenSequence openSequence) {
        this.openSequence = openSequence;
    }

    @Override
    public boolean act(float delta) {
        DroneOpenScreen.getPanel(openSequence.listener.screen).setVisible(false);
        DroneOpenScreen.getOpenEffect(openSequence.listener.screen).active = false;
        DroneOpenScreen.getButtonGroup(openSequence.listener.screen).setY(300.0f);
        DroneOpenScreen.getButtonGroup(openSequence.listener.screen).setVisible(true);
        DroneOpenScreen.getStatusLabel(openSequence.listener.screen).setText("UNLOCKED");
        return true;
    }
}
