/*
 * The hooks pair up: begin turns the heal effect on, end turns it off, and act calls regenerate on
 * every frame it runs.
 */
package companion;

import game.PlayerCar;

/** Repairs the car a little every frame, with the heal effect on the car. */
public class HealDrone extends BasicDrone {
    public HealDrone(String droneType, int slot) {
        super(droneType, slot);
    }

    @Override
    public void begin(PlayerCar car) {
        car.setHealEffect(true);
    }

    @Override
    public void act(PlayerCar car, float delta) {
        car.regenerate();
    }

    @Override
    public void end(PlayerCar car) {
        car.setHealEffect(false);
    }
}
