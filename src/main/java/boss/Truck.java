/*
 * The loop's callback clears rammed and queues a fresh three-leg charge. Its first two legs use
 * PlayerCar.instance.L() read at that moment, so the charge aims wherever the car is when it
 * starts. j then tests for overlap on every frame.
 */
package boss;

import game.PlayerCar;

/**
 * The fourth map's boss: it sways, then charges down the road at the car's lane and back; being
 * rammed hurts like a car, once a charge.
 */
public class Truck extends Boss {
    public boolean rammed;

    public Truck() {
        enter(1000f);
        k(m3.a_2.e(2f, m3.a_2.j(new m3.m_2(m3.a_2.l(200f, 1000f, 1.5f), m3.a_2.l(520f, 1000f, 1.5f),
                m3.a_2.u(() -> {
                    rammed = false;
                    k(new m3.m_2(m3.a_2.l(PlayerCar.instance.L(), 1000f, 0.5f), m3.a_2.l(PlayerCar.instance.L(), 300f, 0.8f),
                            m3.a_2.l(360f, 1000f, 1.2f)));
                }),
                m3.a_2.d(2.6f)))));
    }

    @Override
    public void j(float delta) {
        super.j(delta);
        PlayerCar car = PlayerCar.instance;
        if (!rammed && C() != null && car != null && overlapsShape(car.getShape())) {
            // rammed takes onHit's return value, so a hit the car does not accept leaves the check
            // armed for later frames of the same charge.
            rammed = car.onHit("car", getShape(), N() - 200f);
        }
    }
}
