package ui.scene;

/**
 * A node that enables clipping only while it is scaled or rotated,
 * and whose updates can be paused.
 */
public class ToggleableNode extends l3.e_2 {

    /**
     * When set, updates are skipped.
     */
    public boolean updatesPaused;

    /**
     * Starts with clipping disabled.
     */
    public ToggleableNode() {
        b1(false);
    }

    /**
     * Runs the base update and re-evaluates whether clipping is needed.
     */
    @Override
    public void d0() {
        // The base call runs first so that updateClipping reads the updated values.
        super.d0();
        updateClipping();
    }

    /**
     * Decides whether clipping should be enabled based on the actor's scale and rotation.
     * Clipping is enabled if either scale differs from 1.0 or there is any rotation.
     */
    public final void updateClipping() {
        // Exact comparisons: any deviation from scale 1 or rotation 0, however small, turns
        // clipping on.
        boolean scaled = E() != 1f || F() != 1f;
        boolean rotated = D() != 0f;
        b1(scaled || rotated);
    }

    /**
     * Updates the node's actors only if its updates are not paused.
     *
     * @param delta the time delta used for update, in seconds
     */
    @Override
    public void j(float delta) {
        // updatesPaused is separate from the flag updateClipping sets; nothing in this class changes it.
        if (!updatesPaused) {
            super.j(delta);
        }
    }

    @Override
    public void p0(float scale) {
        super.p0(scale);
        updateClipping();
    }

    @Override
    public void q0(float scaleX, float scaleY) {
        super.q0(scaleX, scaleY);
        updateClipping();
    }
}
