/*
 * One action loop built in the constructor: two legs with different numbers, followed by a volley
 * of 1 and then a volley of 2.
 */
package boss;

/** The third map's boss: a fast zigzag down and up the top of the road, firing at the car on every turn. */
public class Taxi extends Boss {
    public Taxi() {
        enter(1000f);
        k(m3.a_2.e(2f, m3.a_2.j(new m3.m_2(m3.a_2.l(140f, 850f, 0.9f), volley(1, 0f),
                m3.a_2.l(580f, 1050f, 0.9f), volley(2, 0.15f)))));
    }
}
