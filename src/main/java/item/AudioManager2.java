/*
 * Static run state plus one shared instance, pool, whose ActorPool recycles PooledItem actors.
 * PooledItem.b0 returns items to that pool.
 */
package item;

import app.ui.ActorPool;
import game.map.MissionPopup;

/**
 * The run's item drops and boost state: the names of the items that cars and rockets drop, the
 * boost flag, the boost's extra seconds, and the one spawner that drops items.
 */
public class AudioManager2 {
    /** The car is boosted: faster and invincible. */
    public static boolean boostActive;
    /** Extra boost seconds: 10 while a nitro bought before the run lasts. */
    public static float nitroTime;
    public static String itemMoney1 = "itemMoney1", itemMoney2 = "itemMoney2", itemDrone = "itemDrone";
    public static String itemMoneyX1 = "itemMoneyX1", itemMoneyX2 = "itemMoneyX2";
    /** Random drops use the entries from index 2 on. */
    public static String[] randomItems = {"itemMoney1", "itemDiamond", "itemMagnet", "itemBoost", "itemDrone", "itemDiamond",
            "itemBong", "itemBaoTay", "itemBanh", "itemKeo", "itemOc", "itemDonut"};
    public static AudioManager2 pool = new AudioManager2();

    public ActorPool items = new ActorPool(3, 5);

    /** Seconds a boost lasts beyond its 3 s: the nitro's time plus the added time bought before the run. */
    public static float getBoostExtraTime() {
        // For example, nitroTime 10 with an add-time level of 2 gives 12; with no boost popup, the
        // level counts as 0.
        return nitroTime + (MissionPopup.BoostPopup.instance == null ? 0 : MissionPopup.BoostPopup.instance.getAddTimeLevel());
    }

    /** Drops the named item where the source actor stands in the world. */
    public PooledItem spawn(String name, l3.b_2 source) {
        // Reuses a free pooled item when there is one and otherwise makes a new one. Both paths go
        // through drop, which sets the name and places the item at source.L(), source.N().
        PooledItem item = items.getFreeCount() > 0 ? (PooledItem) items.obtain() : new PooledItem();
        item.drop(name, source.L(), source.N());
        return item;
    }
}
