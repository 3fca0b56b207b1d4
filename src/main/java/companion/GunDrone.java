/*
 * act counts fireCountdown down by delta and fires one bullet when it reaches zero or below, then
 * resets it.
 */
package companion;

import game.PlayerCar;
import game.weapon.Bullet;

/** Fires a "droid" bullet straight up every fireInterval seconds. */
public class GunDrone extends BasicDrone {
    public static float fireInterval = 0.25f;
    public float fireCountdown = fireInterval;

    public GunDrone(String droneType, int slot) {
        super(droneType, slot);
    }

    @Override
    public void act(PlayerCar car, float delta) {
        // With the 0.25 s interval and 60 fps frames of about 0.0167 s, a shot comes every 15
        // frames.
        if ((fireCountdown -= delta) > 0) return;
        fireCountdown = fireInterval;
        new Bullet(0, "droid", M(1), O(2), 0);
    }
}
