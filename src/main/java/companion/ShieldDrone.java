/*
 * Only begin and end are overridden: the car stays frozen for the drone's whole life, and act does
 * nothing.
 */
package companion;

import game.PlayerCar;

/** Shields the car: while it flies, hits are absorbed (the car is frozen) and the shield shows. */
public class ShieldDrone extends BasicDrone {
    public ShieldDrone(String droneType, int slot) {
        super(droneType, slot);
    }

    @Override
    public void begin(PlayerCar car) {
        car.setFrozen(true);
    }

    @Override
    public void end(PlayerCar car) {
        car.setFrozen(false);
    }
}
