/*
 * Runs once the fly-in image arrives: it fades the image out over 0.5 seconds, then chains
 * HideDroneAction to remove it.
 */
package drone;

import scene.Action;

import app.ui.UiActions;

import widgets.Actor;

public class ShowDroneAction extends Action {
    public final Actor image;

    ShowDroneAction(OpenSequence openSequence, Actor image) {
        this.image = image;
    }

    @Override
    public boolean act(float delta) {
        UiActions.fadeOutWith(image, 0.5f, new HideDroneAction(this));
        return true;
    }
}
