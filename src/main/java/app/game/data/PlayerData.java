/*
 * Static player profile and per-run state: loadPlayerData reads the saved profile from Prefs, and
 * the setters and addExp write each change straight back. Run fields are cleared by resetRunStats
 * and compared against the saved best by saveBestScore. Gun counts per car are sized from
 * GarageScreen.carCount, which must be set before loadGunCounts runs.
 */
package app.game.data;

import app.ui.ActorPool;
import app.ui.Prefs;
import garage.GarageScreen;

public class PlayerData
{
    public static String playerName = "";
    public static int avatarId;
    public static long totalMoney;
    public static int totalDiamond;
    public static int totalWrench;
    public static int totalExp;
    public static float dragVolume;
    public static float dragSpeed;
    public static int[] laneBaseX = new int[]{11, 140, 284, 428, 557};
    public static int[] gunCenterCounts;
    public static int[] gunSideCounts;
    public static long bestScore;
    public static float runScore;
    public static int runCoins;
    public static long runMoney;
    public static ActorPool bulletPool = new ActorPool(10, 100);
    public static ActorPool enemyCarPool = new ActorPool(5, 10);
    public static ActorPool enemySpawnPool;
    public static int bonusLevel;
    public static int dailyStreak;
    public static int dailyBonus;

    static {
        new ActorPool(3, 5);
        enemySpawnPool = new ActorPool(1, 3);
    }

    public PlayerData()
    {
    }

    public static int getLevel()
    {
        // Every 500 exp is one level, starting at level 1: 1250 exp gives 1250 / 500 + 1 = 3.
        return totalExp/500 +1;
    }

    public static void loadPlayerData()
    {
        playerName = Prefs.getString("namePlayer", "Player");
        avatarId = Prefs.getInt("idAvaPlayer", 0);
        totalMoney = Prefs.getLong("totalMoney", 0L);
        // A profile with no saved values starts with 10 diamonds and 50 wrenches.
        totalDiamond = Prefs.getInt("totalDiamond", 10);
        totalWrench = Prefs.getInt("totalWrench", 50);
        totalExp = Prefs.getInt("totalExp", 0);
        dragVolume = Prefs.getFloat("vlDragPlayer", 1.0F);
        // dragSpeed is kept one above dragVolume; setDragVolume repeats this rule.
        dragSpeed = dragVolume + 1.0F;
        bestScore = Prefs.getLong("bestScoreGame", 0L);
        loadGunCounts();
    }

    public static void loadGunCounts() {
        gunCenterCounts = new int[GarageScreen.carCount];
        gunSideCounts = new int[GarageScreen.carCount];

        for(int i = 0; i < GarageScreen.carCount; ++i) {
            // Cars with no saved values default to one center gun and no side guns.
            gunCenterCounts[i] = Prefs.getInt("numGunCenter" + i, 1);
            gunSideCounts[i] = Prefs.getInt("numGunSide" + i, 0);
        }

    }

    public static void resetRunStats() {
        runCoins = 0;
        runMoney = 0L;
        runScore = 0.0F;
    }

    public static void saveBestScore()
    {
        // Saves when runScore is at least the best, so a tie also rewrites it; the cast drops any
        // fraction, e.g. 812.7 stores 812.
        if (runScore < (float)bestScore) {
        }
        else
        {
            bestScore = (long)runScore;
            Prefs.putLong("bestScoreGame", bestScore);
        }
    }

    public static void setAvatarId(int id) {
        avatarId = id;
        Prefs.putInt("idAvaPlayer", avatarId);
    }

    public static void setPlayerName(String name) {
        playerName = name;
        Prefs.putString("namePlayer", playerName);
    }


    public static void addExp(int exp)
    {
        totalExp += exp;
        Prefs.putInt("totalExp", totalExp);
    }

    public static void setDragVolume(float volume) {
        dragVolume = volume;
        Prefs.putFloat("vlDragPlayer", dragVolume);
        dragSpeed = dragVolume + 1.0F;
    }

    public static int getLaneX(int lane)
    {
        // Valid lanes are 0 to 4, the length of laneBaseX. For example, lane 1 gives 140 +
        // 75 = 215.
        return laneBaseX[lane] + 75;
    }
}
