/*
 * Subclasses override three hooks: begin runs once from the constructor, act runs on each frame
 * while car.T() holds, and end runs once when time runs out. j repositions the drone every frame,
 * counts timeLeft down only while it acts, and on expiry calls end, then clears its slot in
 * car.companions before b0.
 */
package companion;

import app.ui.GameUtils;
import game.PlayerCar;
import runtime.Stages;

/**
 * A drone companion: its image flies beside the car, on the left in slot 0 and on the right in
 * slot 1, for lifeTime seconds, then it leaves and frees its slot.
 */
public class BasicDrone extends widgets.Actor {
    public static float lifeTime = 12f;
    public String droneType;
    public int slot;
    /**
     * Copied from lifeTime at construction, so changing lifeTime later affects only new drones.
     */
    public float timeLeft = lifeTime;

    public BasicDrone(String droneType, int slot) {
        this.droneType = droneType;
        this.slot = slot;
        GameUtils.addLabel(this, droneType);
        Stages.mainStage.H0(this);
        follow(PlayerCar.instance);
        begin(PlayerCar.instance);
    }

    public void begin(PlayerCar car) {
    }

    public void act(PlayerCar car, float delta) {
    }

    public void end(PlayerCar car) {
    }

    public final void follow(PlayerCar car) {
        n0(car.L() + (slot == 0 ? -95 : 95), car.N() - 30, 1);
    }

    @Override
    public void j(float delta) {
        super.j(delta);
        PlayerCar car = PlayerCar.instance;
        if (C() == null || car == null) return;
        follow(car);
        // While car.T() is false, the drone still follows but neither acts nor ages.
        if (!car.T()) return;
        act(car, delta);
        if ((timeLeft -= delta) <= 0) {
            end(car);
            car.companions[slot] = null;
            b0();
        }
    }
}
