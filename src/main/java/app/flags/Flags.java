/*
 * The constructor's order matters. It clears the run flags, then loads the saved player, mission
 * and progress data. Only then does it reset the static menu groups and build the menus, because
 * the tutorial choice and the daily-reward check read the values just loaded. today() and update()
 * share the "dayReward" key: update stores a day number, and the constructor compares it with
 * today's.
 */
package app.flags;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.game.data.MissionData;
import app.game.data.PlayerData;
import app.screens.DailyRewardScene;
import app.screens.GameplayScene;
import app.screens.LoadingScene;
import app.screens.SettingPopup;
import app.screens.TutorialScreen;
import app.ui.GameUtils;
import app.ui.Prefs;
import assets.Tags;
import drone.DroneScreen;
import game.map.BgMenuScreen;
import garage.GarageScreen2;

/**
 * The game's starter and its session state: made after the assets, the font and the sounds (and
 * again on the key-40 rebuild), it loads the saved player, missions and progress and builds the
 * menu world, then shows the main menu. Its statics are the wall clock and the run's state.
 */
public class Flags {
    /** The wall clock: it reads the current time each time it is asked. */
    public static Calendar calendar = new GregorianCalendar() {
        @Override
        public long getTimeInMillis() {
            // Refreshing on every read means today() and every other caller see the current time,
            // not the moment the calendar was made.
            setTimeInMillis(System.currentTimeMillis());
            return super.getTimeInMillis();
        }
    };
    /** A run is on (read under four names). */
    public static boolean running, playing, gameActive, enabled;
    public static boolean paused, gameOver, stageComplete;

    public Flags() {
        setRun(false);
        gameOver = stageComplete = false;
        PlayerData.loadPlayerData();
        MissionData.loadMissionCounters();
        Tags.load();
        // A rebuild starts from an empty screen: the loading scene is made again, the static
        // groups and the unlocked drones are emptied, time runs at normal speed, the run's scene
        // is made anew on the next start and the Garage page is the shown one.
        if (LoadingScene.instance == null || LoadingScene.instance.getParent() == null) new LoadingScene();
        BgMenuScreen.menuRoot.clearChildren();
        GarageScreen2.garageGroup.clearChildren();
        DroneScreen.unlockedDrones.clear();
        GameUtils.scale = 1;
        GameplayScene.instance = null;
        BgMenuScreen.selectedTab = 2;
        BgMenuScreen.tabChanging = false;
        // Left null when the saved tutorial flag is off.
        TutorialScreen.instance = Tags.tutorialEnabled ? new TutorialScreen() : null;
        new BgMenuScreen();
        new SettingPopup();
        BgMenuScreen.instance.fadeIn();
        // A missing key gives -1, which never equals a real day number, so the reward is offered
        // whenever no day has been stored.
        if (!Tags.tutorialEnabled && Prefs.getLong("dayReward", -1) != today()) new DailyRewardScene().fadeIn();
    }

    public static void setRun(boolean on) {
        running = playing = gameActive = enabled = on;
    }

    /** Days since the epoch, in local time. */
    public static long today() {
        long now = calendar.getTimeInMillis();
        // Adding the zone offset moves the epoch millis to local time before dividing by the
        // 86,400,000 ms in a day. For example, 21:30 UTC in a UTC+3 zone is 00:30 local time and
        // already counts as the next day.
        return (now + calendar.getTimeZone().getOffset(now)) / 86400000L;
    }

    /** Today's daily reward is taken: the next one comes tomorrow. */
    public static void update() {
        Prefs.putLong("dayReward", today());
    }
}
