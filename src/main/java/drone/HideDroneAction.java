/*
 * Last link of the fly-in chain: it removes the drone image from its parent once ShowDroneAction's
 * fade ends.
 */
package drone;

import scene.Action;

public class HideDroneAction extends Action {
    public final ShowDroneAction showAction;

    HideDroneAction(ShowDroneAction showAction) {
        this.showAction = showAction;
    }

    @Override
    public boolean act(float delta) {
        return showAction.image.remove();
    }
}
