/*
 * Each pass of the loop picks a fresh random value between 140 and 580 when its callback runs,
 * then d(1.2f), then two shoot calls at -30 and 30.
 */
package boss;

import app.ui.GameUtils;

/** The second map's boss: it jumps between random spots across the road and fires two bullets at each stop. */
public class Van extends Boss {
    public Van() {
        enter(1050f);
        k(m3.a_2.e(2f, m3.a_2.j(new m3.m_2(m3.a_2.u(() -> k(m3.a_2.l(GameUtils.computeFloat(140f, 580f), 1050f, 1f))),
                m3.a_2.d(1.2f), m3.a_2.u(() -> {
                    shoot(0f, -30f);
                    shoot(0f, 30f);
                })))));
    }
}
