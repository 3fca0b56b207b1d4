/*
 * A projectile sprite whose per-frame hit check depends on its owner string. Enemy bullets test
 * the player car, while player and droid bullets test traffic through the spawner and are removed
 * once out of bounds. Player and droid bullets also move at a shared speed each frame and are
 * freed back to the bullet pool when b0 runs, so the pool can hand them out again.
 */
package game.weapon;

import app.game.data.PlayerData;
import game.PlayerCar;
import app.rocket.TrafficSpawner;
import runtime.Stages;
import app.ui.GameUtils;
import app.ui.LabelSprite;

public class Bullet extends LabelSprite {
    /**
     * Shared by every player and droid bullet and passed to moveAlong each frame.
     */
    public static int defaultSpeed = 1000;
    public String owner;
    public int variant;

    public Bullet(int type, String owner, float x, float y, float dirVal) {
        Stages.stage.H0(this);
        this.owner = owner;
        this.variant = type;
        initLabel("bullet" + type, x, y, 30, 60, 10, 40, dirVal);
    }

    public void setVariant(int type) {
        variant = type;
        GameUtils.addLabel(this, "bullet" + type);
    }

    @Override
    public void checkHits() {
        super.checkHits();
        // Enemy bullets are removed on a hit on the player car, or once L() leaves -100 to 820 or
        // N() drops below -100.
        if (owner.equals("enemy")) {
            if (PlayerCar.instance.onHit("bullet", getShape(), N())) {
                b0();
            } else if (L() < -100.0f || L() > 820.0f || N() < -100.0f) {
                b0();
            }
        } else if (owner.equals("player") || owner.equals("droid")) {
            // Returning here means no hit is dispatched for a bullet that is already out of
            // bounds.
            if (GameUtils.isOutOfBounds(this)) {
                b0();
                return;
            }
            TrafficSpawner spawner = TrafficSpawner.instance;
            if (spawner != null && spawner.dispatchHit(owner, getShape(), L(), N())) {
                b0();
            }
        }
    }

    @Override
    public boolean b0() {
        // Only player and droid bullets go back to the pool; enemy bullets are not freed into it.
        if (owner.equals("player") || owner.equals("droid")) {
            PlayerData.bulletPool.free(this);
        }
        return super.b0();
    }

    @Override
    public void j(float delta) {
        // Enemy bullets get no moveAlong step here, only the super update.
        if (owner.equals("player") || owner.equals("droid")) {
            moveAlong(defaultSpeed);
        }
        super.j(delta);
    }
}
