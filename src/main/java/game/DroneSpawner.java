/*
 * Five slots, all 0 until set. Stages.scheduleDrones ignores any slot at 0 or below.
 */
package game;

/**
 * How often, in seconds, the drone companion of each drone slot joins a run; the drone page sets
 * it from the drone's level.
 */
public class DroneSpawner {
    public static float[] spawnIntervals = new float[5];

    public static void setSpawnInterval(int slot, float seconds) {
        spawnIntervals[slot] = seconds;
    }
}
