/*
 * Draws through an ArrowMesh at an angle derived from progress, which starts at 1 and is never
 * advanced here. j wraps progress so that below 0 becomes 1 and above 1 becomes 0. angle is
 * progress times 360, e.g. 0.25 gives 90.
 */
package app.ui;

import ui.scene.ArrowMesh;

public class RotatingActor extends l3.b_2 {
    public float angle, progress;
    public ArrowMesh drawer;

    public RotatingActor(ArrowMesh drawer) {
        this.drawer = drawer;
        progress = 1;
    }

    public void j(float delta) {
        super.j(delta);
        if (progress < 0) progress = 1;
        if (progress > 1) progress = 0;
        angle = progress * 360;
    }

    public void s(u2.a_2 batch, float parentAlpha) {
        angle = progress * 360;
        drawer.draw(batch, L(), N(), angle);
    }
}
