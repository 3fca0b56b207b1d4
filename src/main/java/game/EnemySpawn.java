/*
 * All the work happens in the constructor: it joins spawnStage, may request one car, then frees
 * itself to PlayerData.enemySpawnPool and removes itself.
 */
package game;

import app.game.data.PlayerData;
import app.rocket.TrafficSpawner;
import app.ui.GameUtils;
import game.map.MissionPopup;
import runtime.Stages;
import ui.scene.ToggleableNode;

/**
 * The world's periodic spawn: GameWorld starts one every 3 to 5 s of a run. It sends one more
 * enemy car down a random lane, where the lane's rules allow one, then goes back to its pool.
 */
public class EnemySpawn extends ToggleableNode {
    public EnemySpawn() {
        Stages.spawnStage.addActor(this);
        spawn();
    }

    public void spawn() {
        // No car comes while no spawner exists, during a boss fight, or while the boost picker is
        // still offered; the lane is random from 0 to laneCount - 1.
        if (TrafficSpawner.instance != null && !TrafficSpawner.inBossFight && !MissionPopup.BoostPopup.available) {
            TrafficSpawner.requestCar(TrafficSpawner.instance, GameUtils.computeInt(0, TrafficSpawner.laneCount - 1));
        }
        PlayerData.enemySpawnPool.free(this);
        remove();
    }
}
