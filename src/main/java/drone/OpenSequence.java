/*
 * One-shot action that runs when the spin delay ends and returns true so it finishes after one
 * call. It stops the cycling image and chooses the slot that receives the box: slot 0 while it is
 * still locked, otherwise a random slot that can take more. It then shows that drone, gives it the
 * box through purchaseDrone and records it as unlocked. Finally it sets the title and opens the
 * lid, then starts the fly-in chain and schedules UnlockAction two seconds later.
 */
package drone;

import actions.ActionBuilder;

import scene.Action;

import ui.scene.ActorBuilder;

import app.ui.GameUtils;
import app.ui.UiActions;

import widgets.Actor;

public class OpenSequence extends Action {
    public final OpenClickListener listener;

    OpenSequence(OpenClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean act(float delta) {
        //Stops image from rolling
        DroneOpenScreen.getDroneImage(listener.screen).clearActions();
        String imgName = "";
        //Check if first drone is locked
        boolean isLocked = DroneScreen.droneSlots[0].isLocked();
        //Pick out an available upgrade
        DroneOpenScreen.setSelectedIndex(listener.screen, (isLocked) ? 0 : DroneOpenScreen.pickRandomUnlocked(listener.screen));
        imgName = DroneScreen.DRONE_IDS[DroneOpenScreen.getSelectedIndex(listener.screen)];

        GameUtils.addLabelAt(DroneOpenScreen.getDroneImage(listener.screen), imgName,
                DroneOpenScreen.getDroneImage(listener.screen).getX(1),
                DroneOpenScreen.getDroneImage(listener.screen).getY(1), 1, GameUtils.textWidth(imgName), GameUtils.textHeight(imgName));
        //Level up the drone
        DroneScreen.droneSlots[DroneOpenScreen.getSelectedIndex(listener.screen)].purchaseDrone();
        //Add unlocked when opening the box
        if (!DroneScreen.unlockedDrones.contains(DroneScreen.DRONE_IDS[DroneOpenScreen.getSelectedIndex(listener.screen)])) {
            DroneScreen.unlockedDrones.add(DroneScreen.DRONE_IDS[DroneOpenScreen.getSelectedIndex(listener.screen)]);
        }
        //Write out info
        DroneOpenScreen.getTitleLabel(listener.screen).setText("" + DroneScreen.dataTable.get("Name")[DroneOpenScreen.getSelectedIndex(listener.screen)]);
        DroneOpenScreen.getPanel(listener.screen).clearActions();
        UiActions.sizeTo(DroneOpenScreen.getLid(listener.screen), 120.0f, 0.1f);
        // The panel's slide is cleared and it is pinned at y 350.
        DroneOpenScreen.getPanel(listener.screen).setY(350.0f);
        DroneOpenScreen.getOpenEffect(listener.screen).active = true;

        // A second copy of the drone image starts at the panel's height and moves to the spinning
        // image's position over 0.5 seconds. When the move ends, ShowDroneAction runs.
        Actor image = ActorBuilder.ofImage(imgName).setPosition(DroneOpenScreen.getDroneImage(listener.screen).getX(1), DroneOpenScreen.getPanel(listener.screen).getY(1)).addModifier(listener.screen).getActor();
        GameUtils.setFrameUniform(image, 1.6f);
        UiActions.moveAbsoluteTimedWith(image, DroneOpenScreen.getDroneImage(listener.screen).getX(1),
                DroneOpenScreen.getDroneImage(listener.screen).getY(1), 1, 0.5f, new ShowDroneAction(this, image));
        DroneOpenScreen.getDroneImage(listener.screen).addAction(ActionBuilder.delay(2.0f, new UnlockAction(this)));
        return true;
    }
}
