/*
 * The laser is made in begin and aimed again from the drone's current M(1), O(2) in each act. b0
 * is called on it in end. act relies on begin having run first.
 */
package companion;

import game.PlayerCar;
import game.weapon.DroidLaser;

/** Sweeps its laser beam up the road; the beam stops at, and burns, the first car it meets. */
public class LaserDrone extends BasicDrone {
    public DroidLaser laser;

    public LaserDrone(String droneType, int slot) {
        super(droneType, slot);
    }

    @Override
    public void begin(PlayerCar car) {
        laser = new DroidLaser(M(1), O(2));
    }

    @Override
    public void act(PlayerCar car, float delta) {
        laser.fire(M(1), O(2));
    }

    @Override
    public void end(PlayerCar car) {
        laser.b0();
    }
}
