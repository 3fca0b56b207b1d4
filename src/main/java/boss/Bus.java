/*
 * Behaviour is one action tree passed to k in the constructor: legs at 160 and 560, each followed
 * by volley(3, 0.2f).
 */
package boss;

/**
 * The first map's boss: it drives in from the top, then sways across the road and fires three
 * bullets at the car at each end of its sway.
 */
public class Bus extends Boss {
    public Bus() {
        enter(1000f);
        k(m3.a_2.e(2f, m3.a_2.j(new m3.m_2(m3.a_2.l(160f, 1000f, 2.5f), volley(3, 0.2f),
                m3.a_2.l(560f, 1000f, 2.5f), volley(3, 0.2f)))));
    }
}
