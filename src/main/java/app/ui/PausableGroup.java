/*
 * Runs its single action only while Flags.enabled is set; otherwise a returns false without
 * calling the superclass.
 */
package app.ui;

import app.flags.Flags;

public class PausableGroup extends m3.m_2 {
    public PausableGroup(l3.a_2 action) {
        super();
        h(action);
    }

    public boolean a(float delta) {
        if (!Flags.enabled) return false;
        return super.a(delta);
    }
}
