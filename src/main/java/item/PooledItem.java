/*
 * On each frame, j checks three things in order: pickup range, then magnet pull, then plain
 * scrolling. It ends with b0 once the item is low enough. collect gives the reward by name and
 * hands the item back through b0, which frees it to AudioManager2.pool only while C() is non-null.
 */
package item;

import app.game.data.MissionData;
import app.screens.GameplayScene;
import app.ui.GameUtils;
import app.ui.SoundManager;
import drone.DroneScreen;
import game.GameWorld;
import game.PlayerCar;
import game.map.BgMenuScreen;
import runtime.Stages;

/**
 * An item dropped in the run. It rides down the road, the magnet pulls it to the car, and when
 * the car takes it, it acts by its name and goes back to the pool.
 */
public class PooledItem extends n3.d_2 {
    public String name;

    public void drop(String name, float x, float y) {
        this.name = name;
        GameUtils.addLabel(this, name);
        n0(x, y, 1);
        Stages.stage.H0(this);
    }

    @Override
    public void j(float delta) {
        super.j(delta);
        PlayerCar car = PlayerCar.instance;
        if (car == null || C() == null) return;
        float dx = car.L() - M(1), dy = car.N() - O(1);
        // Pickup needs car.T(), |dx| under 70 and |dy| under 100; the return skips movement for a
        // collected item.
        if (car.T() && Math.abs(dx) < 70 && Math.abs(dy) < 100) {
            collect(car);
            return;
        }
        // Distance is compared squared, so no square root is taken. Inside the 400 radius, the
        // item closes 6 × delta of the gap per frame, which is about a tenth at 60 fps.
        if (car.magnetEffect.active && dx * dx + dy * dy < 400 * 400) {
            m0(L() + dx * 6 * delta, N() + dy * 6 * delta);
        } else {
            m0(L(), N() - GameWorld.instance.getScrollSpeed() * 0.5f * delta);
        }
        // Below -100, it leaves through b0, which also returns it to the pool.
        if (O(2) < -100) b0();
    }

    @Override
    public boolean b0() {
        if (C() != null) AudioManager2.pool.items.free(this);
        return super.b0();
    }

    public final void collect(PlayerCar car) {
        o();
        b0();
        MissionData.addItems150Progress();
        if (name.startsWith("itemMoney")) {
            SoundManager.playMoney();
            // Suffixes are tested in this order: X2 gives 100, X1 gives 50, ending in 2 gives 20,
            // and anything else 10. X2 must come before 2, because "itemMoneyX2" also ends in 2.
            GameplayScene.instance.addRunMoney(name.endsWith("X2") ? 100 : name.endsWith("X1") ? 50 : name.endsWith("2") ? 20 : 10);
        } else if (name.equals("itemDiamond")) {
            SoundManager.playDiamond();
            BgMenuScreen.addDiamonds(1);
            MissionData.addDiamond10Progress();
        } else if (name.equals("itemBoost")) {
            SoundManager.playBoost();
            MissionData.addFastProgress();
            // A boost taken while one is active only plays the sound and counts toward the
            // mission.
            if (!AudioManager2.boostActive) {
                AudioManager2.boostActive = true;
                car.activateBoost();
            }
        } else if (name.equals("itemDrone")) {
            SoundManager.playDrone();
            MissionData.addDrones30Progress();
            // A drone joins only when the drone page has one open.
            if (!DroneScreen.unlockedDrones.isEmpty()) car.addCompanion();
        } else {
            SoundManager.playItem();
            if (name.equals("itemMagnet")) {
                car.setMagnetActive(true);
                car.k(m3.a_2.e(10f, m3.a_2.u(() -> car.setMagnetActive(false))));
            } else if (name.equals("itemBong")) MissionData.addBongProgress();
            else if (name.equals("itemBaoTay")) MissionData.addBaoTayProgress();
            else if (name.equals("itemBanh")) MissionData.addBanhProgress();
            else if (name.equals("itemKeo")) MissionData.addKeoProgress();
            else if (name.equals("itemOc")) MissionData.addOcProgress();
            else if (name.equals("itemDonut")) MissionData.addDonutProgress();
        }
    }
}
