package item;

import app.ui.ActorPool;
import game.map.MissionPopup;

/**
 * The run's item drops and boost state: the names of the items that cars and rockets drop, the
 * boost flag, the boost's extra seconds, and the one spawner that drops items (reached as player
 * and as pool).
 */
public class AudioManager2 {
    /** The car is boosted: faster and invincible. */
    public static boolean boostActive;
    /** Extra boost seconds: 10 while a nitro bought before the run lasts. */
    public static float timeScale;
    public static String defaultSound = "itemMoney1", secondarySound = "itemMoney2", ambulanceSound = "itemDrone";
    public static String hitSound1 = "itemMoneyX1", hitSound2 = "itemMoneyX2";
    /** Random drops use the entries from index 2 on. */
    public static String[] extraSounds = {"itemMoney1", "itemDiamond", "itemMagnet", "itemBoost", "itemDrone", "itemDiamond",
            "itemBong", "itemBaoTay", "itemBanh", "itemKeo", "itemOc", "itemDonut"};
    public static AudioManager2 player = new AudioManager2(), pool = player;

    public ActorPool items = new ActorPool(3, 5);

    /** Seconds a boost lasts beyond its 3 s: the nitro's time plus the added time bought before the run. */
    public static float getTime() {
        return timeScale + (MissionPopup.BoostPopup.instance == null ? 0 : MissionPopup.BoostPopup.instance.getAddTimeLevel());
    }

    public PooledItem play(String name, l3.b_2 source) {
        return spawn(name, source);
    }

    /** Drops the named item where the source actor stands in the world. */
    public PooledItem spawn(String name, l3.b_2 source) {
        PooledItem item = items.getFreeCount() > 0 ? (PooledItem) items.obtain() : new PooledItem();
        item.drop(name, source.L(), source.N());
        return item;
    }
}
