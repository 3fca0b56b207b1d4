/*
 * Statics hold the saved progress index and the tutorial flag, and they are written back to Prefs
 * when they change. setProgress is the one place that copies the index into all its aliases and
 * recomputes unlocked, so every change of progress should go through it.
 */
package assets;

import app.ui.Prefs;

/**
 * The player's progress, the tutorial state and the analytics key, kept across starts in the
 * "save" preferences. The progress is one index (maps beaten = the next map and boss = cars
 * opened); the code reads it under several names, so every writer keeps them in step.
 */
public class Tags {
    public static int currentMap, stageIndex, bossIndex, NONE;
    /** Set once every map is beaten: no further map opens. */
    public static boolean unlocked;
    /** The first-start tutorial is running (until the first drone box is opened). */
    public static boolean tutorialEnabled, tutorialActive;
    /** The start button stays lifted above the tutorial until the first run starts. */
    public static boolean tutorialOn;
    /** Analytics event sent when a run starts. */
    public static String shopOpen = "shopOpen";

    public static void load() {
        setProgress(Prefs.getInt("currentMap", 0));
        // All three tutorial flags start from one saved boolean, which is true on a first start.
        tutorialEnabled = tutorialActive = tutorialOn = Prefs.getBoolean("tutorial", true);
    }

    public static void setProgress(int map) {
        currentMap = stageIndex = bossIndex = NONE = map;
        // With a map count of 5, for example, an index of 5 or more sets unlocked.
        unlocked = map >= game.map.GameMapScreen.mapCount;
    }

    /** A boss is beaten for the first time: the next map (and its boss and car) opens. */
    public static void unlockNext() {
        setProgress(currentMap + 1);
        Prefs.putInt("currentMap", currentMap);
    }

    public static void setActive(boolean active) {
        tutorialEnabled = tutorialActive = active;
        // tutorialOn is not touched here.
        Prefs.putBoolean("tutorial", active);
    }
}
