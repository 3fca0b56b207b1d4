/*
 * Sets its damage value first, then loops two legs at 240 and 480, each followed by fan().
 */
package boss;

/** The fifth map's boss: slow and tough, it stops in the middle and fires fans of five bullets. */
public class Tanker extends Boss {
    public Tanker() {
        setDamage(0.006f);
        enter(1050f);
        k(m3.a_2.e(2f, m3.a_2.j(new m3.m_2(m3.a_2.l(240f, 1050f, 3f), fan(), m3.a_2.l(480f, 1050f, 3f), fan()))));
    }

    public final l3.a_2 fan() {
        return m3.a_2.u(() -> {
            // i runs from -2 to 2, giving five shots with second arguments -80, -40, 0, 40 and 80.
            for (int i = -2; i <= 2; i++) shoot(0f, i * 40f);
        });
    }
}
