/*
 * Fires the player car's guns on a fixed timer and keeps the per-car gun counts in PlayerData,
 * indexed by the car selected in the garage. update lowers fireCountdown by the frame delta and,
 * when it runs out, fires a pattern chosen by the center count (1 to 4) and the side count (1 to
 * 3); any other count fires nothing for that group. Each shot goes through spawnBullet, which
 * reuses a pooled Bullet or creates one, placed relative to the player car. The static fields are
 * shared by every Turret, and the constructor makes the newest one the instance.
 */
package game.weapon;

import app.game.data.PlayerData;
import game.PlayerCar;
import garage.GarageScreen;
import runtime.Stages;
import app.ui.GameUtils;
import app.ui.Prefs;

public class Turret {
    public static Turret instance;
    public static float fireInterval;
    /**
     * Both start at seven frame deltas, read once when the class loads; the countdown resets to
     * this interval after each volley.
     */
    public static float fireCountdown = fireInterval = GameUtils.frameDelta() * 7.0f;
    public static int bulletType = 0;

    public Turret() {
        instance = this;
    }

    public static int getCenterGuns() {
        return PlayerData.gunCenterCounts[GarageScreen.selectedCar];
    }

    public static int getSideGuns() {
        return PlayerData.gunSideCounts[GarageScreen.selectedCar];
    }

    /**
     * Changes only the in-memory count for the selected car, unlike setGunLevel, which also saves
     * the count to Prefs.
     */
    public static int setGunCount(boolean center, int count) {
        if (center) {
            PlayerData.gunCenterCounts[GarageScreen.selectedCar] = count;
        } else {
            PlayerData.gunSideCounts[GarageScreen.selectedCar] = count;
        }
        return count;
    }

    /**
     * Writes the count for any car index and saves it under numGunCenter or numGunSide followed by
     * that index.
     */
    public static void setGunLevel(boolean center, int idx, int level) {
        if (center) {
            PlayerData.gunCenterCounts[idx] = level;
            Prefs.putInt("numGunCenter" + idx, PlayerData.gunCenterCounts[idx]);
            return;
        }
        PlayerData.gunSideCounts[idx] = level;
        Prefs.putInt("numGunSide" + idx, PlayerData.gunSideCounts[idx]);
    }

    // Steps the center gun count of the selected car up or down and returns the previous count.
    public static int stepGun(boolean increase) {
        if (increase) {
            int[] counts = PlayerData.gunCenterCounts;
            int car = GarageScreen.selectedCar;
            int previous = counts[car];
            counts[car] = previous + 1;
            return previous;
        }
        int[] counts = PlayerData.gunCenterCounts;
        int car = GarageScreen.selectedCar;
        int previous = counts[car];
        counts[car] = previous - 1;
        return previous;
    }

    public final void fireCenter(float x) {
        // Shots within 15 of center get offset 100 and lane 0; others get offset 20 and a lane
        // leaning toward the middle, so x 52 gives lane -15 and x -52 gives lane 15.
        boolean center = x >= -15.0f && x <= 15.0f;
        int vOffset = center ? 100 : 20;
        spawnBullet(x, vOffset, vOffset == 20 ? (x > 0.0f ? -15 : 15) : 0);
    }

    public final void fireOffset(float x, float yOff) {
        boolean center = x >= -15.0f && x <= 15.0f;
        int vOffset = center ? 100 : 20;
        // Same rule as fireCenter with yOff added to the offset, so x 57 with yOff -5 gives offset
        // 15 and lane -15.
        spawnBullet(x, (int) (vOffset + yOff), vOffset == 20 ? (x > 0.0f ? -15 : 15) : 0);
    }

    // Reuses a pooled bullet when one is available, otherwise creates a new one.
    public final void spawnBullet(float worldX, float worldY, int lane) {
        // When none is free, a new Bullet adds itself to the stage and is stored in the pool's
        // template field. Otherwise a pooled bullet is taken onto the stage, reset as a player
        // bullet, moved, and given the current bulletType only if its variant differs.
        if (PlayerData.bulletPool.getFreeCount() <= 0) {
            PlayerData.bulletPool.template = new Bullet(bulletType, "player", PlayerCar.instance.L() + worldX, PlayerCar.instance.N() + worldY, lane);
        } else {
            Bullet recycled = (Bullet) PlayerData.bulletPool.obtainInto(Stages.stage);
            recycled.owner = "player";
            recycled.setPositionAngle(PlayerCar.instance.L() + worldX, PlayerCar.instance.N() + worldY, lane);
            if (recycled.variant != bulletType) {
                recycled.setVariant(bulletType);
            }
        }
    }

    public void update(float delta) {
        // The subtraction sits in the condition, so the countdown drops on every call, even when
        // no volley fires.
        if ((fireCountdown -= delta) <= 0.0f) {
            fireCountdown = fireInterval;
            if (getCenterGuns() == 1) {
                fireCenter(0.0f);
            } else if (getCenterGuns() == 2) {
                fireCenter(-10.0f);
                fireCenter(10.0f);
            } else if (getCenterGuns() == 3) {
                fireCenter(-15.0f);
                fireCenter(0.0f);
                fireCenter(15.0f);
            } else if (getCenterGuns() == 4) {
                // Four center guns call spawnBullet directly, since x of plus or minus 21 would
                // fall outside the 15 range of fireCenter and get the side offset and lane.
                spawnBullet(-21.0f, 100.0f, 0);
                spawnBullet(-7.0f, 100.0f, 0);
                spawnBullet(7.0f, 100.0f, 0);
                spawnBullet(21.0f, 100.0f, 0);
            }
            if (getSideGuns() == 1) {
                fireCenter(52.0f);
                fireCenter(-52.0f);
            } else if (getSideGuns() == 2) {
                fireCenter(42.0f);
                fireOffset(57.0f, -5.0f);
                fireCenter(-42.0f);
                fireOffset(-57.0f, -5.0f);
            } else if (getSideGuns() == 3) {
                fireOffset(32.0f, 0.0f);
                fireOffset(47.0f, -5.0f);
                fireOffset(62.0f, -10.0f);
                fireOffset(-32.0f, 0.0f);
                fireOffset(-47.0f, -5.0f);
                fireOffset(-62.0f, -10.0f);
            }
        }
    }
}
