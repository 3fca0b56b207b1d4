/*
 * Keeps all mission state in static fields across four slots. Slot 0 holds a special mission from
 * the "sp" rows of the mission table, and slots 1 to 3 hold regular missions 0 to 27 from the "no"
 * rows. Gameplay calls the add and progress methods, which bump a counter only while a matching
 * mission is in a slot, and most setters write the counter to Prefs at once. refreshClaimable then
 * flags each slot whose counter has reached the goal in column 3 of its row. Claiming a slot
 * resets its counter, draws a new id (from a shuffled queue for slots 1 to 3) and saves it under
 * "idMission" plus the slot index.
 */
package app.game.data;

import com.badlogic.gdx.utils.ObjectMap;

import app.ui.GameUtils;
import app.ui.Prefs;
import game.map.MissionPopup;
import util.GameArray;

public class MissionData {

    /**
     * Rows are keyed "no<id>" and "sp<id>"; column 0 is read as the name and column 3 is parsed as
     * the integer goal.
     */
    public static ObjectMap<String, String[]> missionConfig;//Cấu hình nhiệm vụ

    /**
     * Index 0 is the special slot and 1 to 3 are regular slots; the length of 4 drives the
     * constructor loop.
     */
    public static int[] missionIds;// ID nhiệm vụ đang hoạt động
    /**
     * Set only by refreshClaimable and cleared only when that slot is claimed.
     */
    public static boolean[] missionClaimed;//Đánh dấu nhiệm vụ đã hoàn thành
    /**
     * Regular ids not yet drawn; initMissions refills it with 0 to 27 and keeps ids held in the
     * slots out of it.
     */
    public static GameArray<Integer> missionQueue;

    public static int baoTayCount;
    public static int droneDestroyCount;
    public static int adCount;
    public static int continueCount;
    public static int donutCount;
    public static int bongCount;
    public static int destroyedCarCount;
    public static int keoCount;
    public static int ocCount;

    public static int items150Count;//đếm items đã thu thập
    public static int boss3DestroyCount;//đếm boss3 đã tiêu diệt
    public static int fastCount;
    public static int drones30Count;// = case 23
    public static int diamond10Count;
    public static int gamesPlayed10Count;// = case 27
    /**
     * Unlike the other counters, these four change only in memory. No setter writes them to Prefs
     * and loadMissionCounters does not read them, so they start from 0 in each process.
     */
    public static int numGroup22Progress;// = case 22
    public static int numGroup13Progress;// = case 13..15
    public static int numGroup0Progress;// = case 0..2
    public static int numGroup16Progress;// = case 16..18
    public static int banhCount;

    // Khởi tạo dữ liệu
    static {
        // Runs once when the class is first used, so the table is in place before any static
        // method reads it.
        missionConfig = GameUtils.loadDataTable("mission");
        missionIds = new int[4];
        missionClaimed = new boolean[4];
        missionQueue = new GameArray<Integer>();
    }

    public MissionData() {
        for (int i = 0; i < missionIds.length; i++) {
            // Restores each slot's id, defaulting to 0 for slots 0 and 1, 3 for slot 2 and 6 for
            // slot 3; for example i = 3 gives (3 - 1) * 3 = 6. Slots 0 and 1 can both hold 0
            // because they index different tables.
            missionIds[i] = Prefs.getInt("idMission" + i, i > 0 ? (i - 1) * 3 : 0);
        }
        // Runs after the ids are restored so the ids now in the slots are taken out of the queue.
        initMissions();
    }

    // Reset tiến trình nhiệm vụ
    public static void resetMissionProgress(int missionId) {
        // Uses the same id ranges as isMissionDone, so ids that share a counter share a reset:
        // clearing id 19 also clears progress toward id 20. Ids outside 0 to 27 reset nothing.
        if (missionId >= 0 && missionId <= 2) {
            numGroup0Progress = 0;
        } else if (missionId >= 3 && missionId <= 6) {
            setContinueCount(0);
        } else if (missionId >= 7 && missionId <= 9) {
            setDroneDestroyCount(0);
        } else if (missionId >= 10 && missionId <= 12) {
            setAdCount(0);
        } else if (missionId >= 13 && missionId <= 15) {
            numGroup13Progress = 0;
        } else if (missionId >= 16 && missionId <= 18) {
            numGroup16Progress = 0;
        } else if (missionId == 19 || missionId == 20) {
            setDestroyedCarCount(0);
        } else if (missionId == 21) {
            setItems150Count(0);
        } else if (missionId == 22) {
            numGroup22Progress = 0;
        } else if (missionId == 23) {
            setDrones30Count(0);
        } else if (missionId == 24) {
            setBoss3Count(0);
        } else if (missionId == 25) {
            setDiamond10Count(0);
        } else if (missionId == 26) {
            setFastCount(0);
        } else if (missionId == 27) {
            setGamesPlayed10Count(0);
        }
    }

    // Reset tiến trình nhiệm vụ đặc biệt đang hoạt động
    public static void resetCurrentProgress() {
        // Ranges match isCurrentTypeDone; every id of 15 or above clears the donut counter.
        if (getCurrentMissionId() >= 0 && getCurrentMissionId() <= 2) {
            setBongCount(0);
        } else if (getCurrentMissionId() >= 3 && getCurrentMissionId() <= 5) {
            setBaoTayCount(0);
        } else if (getCurrentMissionId() >= 6 && getCurrentMissionId() <= 8) {
            setBanhCount(0);
        } else if (getCurrentMissionId() >= 9 && getCurrentMissionId() <= 11) {
            setKeoCount(0);
        } else if (getCurrentMissionId() >= 12 && getCurrentMissionId() <= 14) {
            setOcCount(0);
        } else if (getCurrentMissionId() >= 15) {
            setDonutCount(0);
        }
    }

    public static void setAdCount(int adCount) {
        MissionData.adCount = adCount;
        Prefs.putInt("numAds", MissionData.adCount);
    }

    public static void addDiamond10Progress() {
        // Like the other add methods, this counts only while a slot from 1 to 3 that the popup
        // reports ready holds this type; otherwise the event is dropped, not kept for later.
        if (!isMissionTypeActive(25)) return;
        setDiamond10Count(diamond10Count + 1);
    }

    public static void setDiamond10Count(int diamond10Count) {
        MissionData.diamond10Count = diamond10Count;
        Prefs.putInt("numAn10Diamond", MissionData.diamond10Count);
    }


    public static void progressGroup22() {
        if (!isMissionTypeActive(22)) return;
        // Increments without writing to Prefs, unlike the add methods.
        numGroup22Progress++;
    }

    public static void setFastCount(int fastCount) {
        MissionData.fastCount = fastCount;
        Prefs.putInt("numAn12Fast", MissionData.fastCount);
    }

    public static void addItems150Progress() {
        if (!isMissionTypeActive(21)) return;
        setItems150Count(items150Count + 1);
    }

    public static void setItems150Count(int items150Count) {
        MissionData.items150Count = items150Count;
        Prefs.putInt("numAn150Items", MissionData.items150Count);
    }

    public static void addDrones30Progress() {
        if (!isMissionTypeActive(23)) return;
        setDrones30Count(drones30Count + 1);
    }

    public static void setDrones30Count(int drone30Count) {
        MissionData.drones30Count = drone30Count;
        Prefs.putInt("numAn30Drones", MissionData.drones30Count);
    }

    public static void progressGroup13() {
        // The range check is inclusive: any ready slot holding 13, 14 or 15 counts.
        if (!isMissionTypeInRange(13, 15)) return;
        numGroup13Progress++;
    }

    public static void setBanhCount(int banhCount) {
        MissionData.banhCount = banhCount;
        Prefs.putInt("numBanhs", MissionData.banhCount);
    }

    public static void setBaoTayCount(int baoTayCount) {
        MissionData.baoTayCount = baoTayCount;
        Prefs.putInt("numBaoTays", MissionData.baoTayCount);
    }

    public static void setBongCount(int bongCount) {
        MissionData.bongCount = bongCount;
        Prefs.putInt("numBongs", MissionData.bongCount);
    }

    public static void addContinueProgress() {
        // Ids 3 to 6 all share continueCount, so one continue advances every slot holding any of
        // them at once.
        if (!isMissionTypeInRange(3, 6)) return;
        setContinueCount(continueCount + 1);
    }

    public static void setContinueCount(int continueCount) {
        MissionData.continueCount = continueCount;
        Prefs.putInt("numCoutinues", MissionData.continueCount);
    }

    public static void addBoss3Progress() {
        if (!isMissionTypeActive(24)) return;
        setBoss3Count(boss3DestroyCount + 1);
    }

    public static void setBoss3Count(int boss3DestroyCount) {
        MissionData.boss3DestroyCount = boss3DestroyCount;
        Prefs.putInt("numDestroy3Boss", MissionData.boss3DestroyCount);
    }

    public static void addDestroyCarsProgress() {
        if (!isMissionTypeInRange(19, 20)) return;
        setDestroyedCarCount(destroyedCarCount + 1);
    }

    public static void setDestroyedCarCount(int destroyedCarCount) {
        MissionData.destroyedCarCount = destroyedCarCount;
        Prefs.putInt("numDestroyCars", MissionData.destroyedCarCount);
    }

    public static void setDonutCount(int donutCount) {
        MissionData.donutCount = donutCount;
        Prefs.putInt("numDonuts", MissionData.donutCount);
    }

    public static void setDroneDestroyCount(int droneDestroyCount) {
        MissionData.droneDestroyCount = droneDestroyCount;
        Prefs.putInt("numDroneDestroyCars", MissionData.droneDestroyCount);
    }

    public static void setKeoCount(int keoCount) {
        MissionData.keoCount = keoCount;
        Prefs.putInt("numKeos", MissionData.keoCount);
    }

    public static void progressGroup0() {
        if (!isMissionTypeInRange(0, 2)) return;
        numGroup0Progress++;
    }

    public static void progressGroup16() {
        if (!isMissionTypeInRange(16, 18)) return;
        numGroup16Progress++;
    }

    public static void completeMission(int missionIndex) {
        // Only a slot already flagged by refreshClaimable can be completed; other calls return
        // with no change. The new id always comes from the regular queue, whatever the index.
        if (!isMissionClaimable(missionIndex)) return;
        // Must run before the id changes, since the reset is chosen from the old id.
        resetMissionProgress(getMissionId(missionIndex));
        // Tạo nhiệm vụ mới từ queue
        missionClaimed[missionIndex] = false;
        // Takes the queue entry at the index GameUtils.computeInt returns for 0 to size - 1. The
        // entry is then persisted and removed so it cannot be drawn again while it sits in the
        // slot.
        setMissionId(missionIndex, missionQueue.get(GameUtils.computeInt(0, missionQueue.size - 1)));
        Prefs.putInt("idMission" + missionIndex, getMissionId(missionIndex));
        missionQueue.removeValue(getMissionId(missionIndex), true);
        // Refills the queue if fewer than 5 remain and strips every id now held in a slot.
        initMissions();
    }

    public static void setOcCount(int ocCount) {
        MissionData.ocCount = ocCount;
        Prefs.putInt("numOcs", MissionData.ocCount);
    }

    public static void claimFirstMission() {
        // Same guard as completeMission, but for slot 0: the special counter is reset from the old
        // id before a new special id is drawn.
        if (!isFirstClaimable()) return;
        resetCurrentProgress();
        // Tạo nhiệm vụ đặc biệt mới
        missionClaimed[0] = false;
        // Special ids are not drawn from missionQueue, so the same special id can come up again
        // straight away.
        setFirstMissionId(GameUtils.computeInt(0, 17));
        Prefs.putInt("idMission0", getCurrentMissionId());
    }

    public static void setGamesPlayed10Count(int gamesPlayed10Count) {
        MissionData.gamesPlayed10Count = gamesPlayed10Count;
        Prefs.putInt("numPlay10Game", MissionData.gamesPlayed10Count);
    }

    public static void initMissions() {
        // Nạp lại 28 nhiệm vụ (0..27) vào queue khi còn dưới 5
        if (missionQueue.size < 5) {
            // The leftovers are cleared first, so each id appears once after a refill.
            missionQueue.clear();
            for (int k = 0; k <= 27; k++) missionQueue.add(k);
            missionQueue.shuffle();
        }
        // Covers all four slots, slot 0 included, so a regular id equal to the special id in slot
        // 0 is also held out of the queue.
        for (int missionId : missionIds) {
            if (missionQueue.contains(missionId, true)) missionQueue.removeValue(missionId, true);
        }
    }

    public static int setMissionId(int index, int missionId) {
        return missionIds[index] = missionId;
    }

    public static void refreshClaimable() {
        for (int k = 0; k < 4; ++k) {
            // Flags are only ever set here, never cleared, so a slot stays claimable even if its
            // counter later drops. Slot 0 is checked against the special table and the others
            // against the regular one.
            if (!missionClaimed[k]) missionClaimed[k] = k == 0 ? isCurrentTypeDone() : isMissionDone(getMissionId(k));
        }
    }

    public static int setFirstMissionId(int missionId) {
        missionIds[0] = missionId;
        return missionId;
    }

    public static boolean isMissionDone(int missionId) {
        // A missing row throws NullPointerException and a non-numeric cell throws
        // NumberFormatException. Example: id 4 with goal 3 is done once continueCount reaches 3.
        // Any id not matched above falls through to gamesPlayed10Count.
        int goal = Integer.parseInt(missionConfig.get("no" + missionId)[3]);
        if (missionId >= 0 && missionId <= 2) return numGroup0Progress >= goal;
        if (missionId >= 3 && missionId <= 6) return continueCount >= goal;
        if (missionId >= 7 && missionId <= 9) return droneDestroyCount >= goal;
        if (missionId >= 10 && missionId <= 12) return adCount >= goal;
        if (missionId >= 13 && missionId <= 15) return numGroup13Progress >= goal;
        if (missionId >= 16 && missionId <= 18) return numGroup16Progress >= goal;
        if (missionId == 19 || missionId == 20) return destroyedCarCount >= goal;
        if (missionId == 21) return items150Count >= goal;
        if (missionId == 22) return numGroup22Progress >= goal;
        if (missionId == 23) return drones30Count >= goal;
        if (missionId == 24) return boss3DestroyCount >= goal;
        if (missionId == 25) return diamond10Count >= goal;
        if (missionId == 26) return fastCount >= goal;
        return gamesPlayed10Count >= goal;
    }

    public static boolean isCurrentTypeDone() {
        // Same pattern on the "sp" rows; ids of 15 and up all compare donutCount.
        int goal = Integer.parseInt(missionConfig.get("sp" + getCurrentMissionId())[3]);
        if (getCurrentMissionId() >= 0 && getCurrentMissionId() <= 2) return bongCount >= goal;
        if (getCurrentMissionId() >= 3 && getCurrentMissionId() <= 5) return baoTayCount >= goal;
        if (getCurrentMissionId() >= 6 && getCurrentMissionId() <= 8) return banhCount >= goal;
        if (getCurrentMissionId() >= 9 && getCurrentMissionId() <= 11) return keoCount >= goal;
        if (getCurrentMissionId() >= 12 && getCurrentMissionId() <= 14) return ocCount >= goal;
        return donutCount >= goal;
    }

    public static void addDroneDestroyProgress() {
        if (!isMissionTypeInRange(7, 9)) return;
        setDroneDestroyCount(droneDestroyCount + 1);
    }

    public static void addFastProgress() {
        if (!isMissionTypeActive(26)) return;
        setFastCount(fastCount + 1);
    }

    public static void addBanhProgress() {
        // Special-mission counters need only slot 0 to hold a matching id; the popup is not
        // consulted.
        if (!isCurrentMissionInRange(6, 8)) return;
        setBanhCount(banhCount + 1);
    }

    public static void addBaoTayProgress() {
        if (!isCurrentMissionInRange(3, 5)) return;
        setBaoTayCount(baoTayCount + 1);
    }

    public static void addBongProgress() {
        if (!isCurrentMissionInRange(0, 2)) return;
        setBongCount(bongCount + 1);
    }

    public static void addDonutProgress() {
        if (!isCurrentMissionInRange(15, 17)) return;
        setDonutCount(donutCount + 1);
    }

    public static void addKeoProgress() {
        if (!isCurrentMissionInRange(9, 11)) return;
        setKeoCount(keoCount + 1);
    }

    public static void addOcProgress() {
        if (!isCurrentMissionInRange(12, 14)) return;
        setOcCount(ocCount + 1);
    }

    public static void addPlay10Progress() {
        if (!isMissionTypeActive(27)) return;
        setGamesPlayed10Count(gamesPlayed10Count + 1);
    }

    // Kiểm tra trạng thái nhiệm vụ
    public static int getMissionId(int index) {
        return missionIds[index];
    }

    public static int getCurrentMissionId() {
        return missionIds[0];
    }

    public static boolean isMissionClaimable(int index) {
        return missionClaimed[index];
    }

    public static boolean isFirstClaimable() {
        return missionClaimed[0];
    }

    /**
     * Reads MissionPopup.instance on each pass, so the popup must exist before any add or progress
     * method that checks regular slots is called.
     */
    public static boolean isMissionTypeActive(int type) {
        // True when any slot from 1 to 3 that the popup reports ready holds this type.
        for (int k = 1; k < 4; k++) {
            if (MissionPopup.instance.isReady(k) && getMissionId(k) == type) return true;
        }
        return false;
    }

    public static boolean isMissionTypeInRange(int min, int max) {
        for (int k = 1; k < 4; k++) {
            if (MissionPopup.instance.isReady(k) && getMissionId(k) >= min && getMissionId(k) <= max) return true;
        }
        return false;
    }

    public static boolean isCurrentMissionInRange(int min, int max) {
        return getCurrentMissionId() >= min && getCurrentMissionId() <= max;
    }

    public static String getCurrentMissionName() {
        // Column 0 of the special mission's row, the same row whose column 3 is its goal.
        return missionConfig.get("sp" + getCurrentMissionId())[0];
    }

    // Văn bản tiến trình
    public static String getMissionProgressText(int missionId) {
        // Uses the same row and ranges as isMissionDone, e.g. "2/3" for id 4 after two continues.
        // The counter is not capped, so the text can read above the goal.
        int goal = Integer.parseInt(missionConfig.get("no" + missionId)[3]);
        if (missionId >= 0 && missionId <= 2) return numGroup0Progress + "/" + goal;
        if (missionId >= 3 && missionId <= 6) return continueCount + "/" + goal;
        if (missionId >= 7 && missionId <= 9) return droneDestroyCount + "/" + goal;
        if (missionId >= 10 && missionId <= 12) return adCount + "/" + goal;
        if (missionId >= 13 && missionId <= 15) return numGroup13Progress + "/" + goal;
        if (missionId >= 16 && missionId <= 18) return numGroup16Progress + "/" + goal;
        if (missionId == 19 || missionId == 20) return destroyedCarCount + "/" + goal;
        if (missionId == 21) return items150Count + "/" + goal;
        if (missionId == 22) return numGroup22Progress + "/" + goal;
        if (missionId == 23) return drones30Count + "/" + goal;
        if (missionId == 24) return boss3DestroyCount + "/" + goal;
        if (missionId == 25) return diamond10Count + "/" + goal;
        if (missionId == 26) return fastCount + "/" + goal;
        return gamesPlayed10Count + "/" + goal;
    }

    public static String getCurrentProgressText() {
        // Special-mission counterpart, with the same slot 0 ranges as isCurrentTypeDone.
        int goal = Integer.parseInt(missionConfig.get("sp" + getCurrentMissionId())[3]);
        if (getCurrentMissionId() >= 0 && getCurrentMissionId() <= 2) return bongCount + "/" + goal;
        if (getCurrentMissionId() >= 3 && getCurrentMissionId() <= 5) return baoTayCount + "/" + goal;
        if (getCurrentMissionId() >= 6 && getCurrentMissionId() <= 8) return banhCount + "/" + goal;
        if (getCurrentMissionId() >= 9 && getCurrentMissionId() <= 11) return keoCount + "/" + goal;
        if (getCurrentMissionId() >= 12 && getCurrentMissionId() <= 14) return ocCount + "/" + goal;
        return donutCount + "/" + goal;
    }

    // Đọc các bộ đếm nhiệm vụ đã lưu
    public static void loadMissionCounters() {
        // Each key must match the one its setter writes character for character, or the saved
        // value is never read back. The four in-memory group counters are not loaded here.
        continueCount = Prefs.getInt("numCoutinues", 0);
        droneDestroyCount = Prefs.getInt("numDroneDestroyCars", 0);
        adCount = Prefs.getInt("numAds", 0);
        destroyedCarCount = Prefs.getInt("numDestroyCars", 0);
        items150Count = Prefs.getInt("numAn150Items", 0);
        drones30Count = Prefs.getInt("numAn30Drones", 0);
        boss3DestroyCount = Prefs.getInt("numDestroy3Boss", 0);
        diamond10Count = Prefs.getInt("numAn10Diamond", 0);
        fastCount = Prefs.getInt("numAn12Fast", 0);
        gamesPlayed10Count = Prefs.getInt("numPlay10Game", 0);
        bongCount = Prefs.getInt("numBongs", 0);
        baoTayCount = Prefs.getInt("numBaoTays", 0);
        keoCount = Prefs.getInt("numKeos", 0);
        donutCount = Prefs.getInt("numDonuts", 0);
        ocCount = Prefs.getInt("numOcs", 0);
        banhCount = Prefs.getInt("numBanhs", 0);
    }

}
