/*
 * Builds the rank page: a header, a panel with the player's avatar, name, best score, money and
 * diamonds, two tab buttons, and two scrollable leaderboards. The constructor fills two boards
 * (local and world) of parallel score, name and icon lists, with random entries plus the player's
 * own entry. The player's own entry is marked by a "Player" suffix on its name. showRanks then
 * refreshes the panel and the player's entry, sorts both boards, builds their rows and shows the
 * local board. selectBoard swaps the tab images and switches between the two list views.
 */
package game.map;

import java.util.ArrayList;

import app.game.data.PlayerData;
import app.screens.RegisterScene;
import app.ui.GameUtils;
import app.ui.NumberFormatter;

import l3.b_2;

import n3.d_2;
import n3.g_2;
import n3.j_2;
import n3.o_2;

import ui.scene.ActorBuilder;
import ui.scene.SlideButton;
import ui.scene.ToggleableNode;
import ui.scene.UiFactory;

/**
 * The constructor builds the static parts, but the list views only exist once showRanks has run,
 * so showRanks must come before any tab click reaches selectBoard.
 */
public class RankScreen extends BgMenuScreen.MenuPage {
    /**
     * Each constructor call overwrites this, so it refers to the most recently created page.
     */
    public static RankScreen instance;

    public d_2 playerAvatar;
    public g_2 nameLabel;
    public g_2 scoreLabel;
    public g_2 moneyLabel;
    public g_2 diamondLabel;

    public j_2 localListView;
    public j_2 worldListView;

    /**
     * The local lists are parallel: index i of localScores, localNames and localIcons is one row,
     * and every fill, refresh and swap below changes all three at the same index; the world lists
     * follow the same rule.
     */
    public ArrayList<Long> localScores;
    public ArrayList<Long> worldScores;
    public ArrayList<String> localNames;
    public ArrayList<String> worldNames;
    public ArrayList<Integer> localIcons;
    public ArrayList<Integer> worldIcons;

    /**
     * Row containers that buildLists fills and wraps into the two list views.
     */
    public o_2 localRows;
    public o_2 worldRows;

    public SlideButton localBox;
    public SlideButton worldBox;

    public d_2 leaderboardBox;

    public RankScreen() {
        super(3);
        instance = this;
        // The lists must exist before loadSampleData, which appends to them.
        this.localScores = new ArrayList();
        this.worldScores = new ArrayList();
        this.localNames = new ArrayList();
        this.worldNames = new ArrayList();
        this.localIcons = new ArrayList();
        this.worldIcons = new ArrayList();
        this.localRows = new o_2();
        this.worldRows = new o_2();
        loadSampleData();
        ActorBuilder.ofImage("lbRank").setPositionAligned(pageWidth / 2, pageHeight - 100, 2).addModifier(this).getActor();
        // Assigns playerAvatar and the four label fields that refreshInfo writes into later.
        buildPlayerInfo(pageWidth / 2, pageHeight - 330);
        this.localBox = ActorBuilder.ofPath("boxOn", "Local").setPositionAligned(-5.0f, (pageHeight / 2) + 110, 8).addModifier(this).clickAnimated(() -> {
            onLocalSelected();
        }).getActor();
        ActorBuilder.wrapAsBuilder(this.localBox.label).setHeight(-5.0f);
        // worldBox is placed relative to localBox, so localBox has to be built first.
        this.worldBox = ActorBuilder.ofPath("boxOff", "World").setPositionAligned(this.localBox.M(16) - 30.0f, this.localBox.O(1), 8).addModifier(this).clickAnimated(() -> {
            onWorldSelected();
        }).getActor();
        ActorBuilder.wrapAsBuilder(this.worldBox.label).setHeight(-5.0f);
        this.worldBox.G0();
        // showRanks later uses this box's position as the y coordinate of both list views.
        this.leaderboardBox = ActorBuilder.ofImage("boxLB").setPositionAligned(pageWidth / 2, this.localBox.O(4) + 10.0f, 2).addModifier(this).getActor();
    }

    private void onLocalSelected() {
        selectBoard(true);
    }

    private void onWorldSelected() {
        selectBoard(false);
    }

    /**
     * With local true, localBox gets the "boxOn" image and worldBox gets "boxOff"; false reverses
     * them. The two list views always receive opposite flags. Both views are null until buildLists
     * runs, so calling this earlier throws NullPointerException.
     */
    public final void selectBoard(boolean local) {
        String offPath;
        String str = local ? "boxOn" : "boxOff";
        if (local) {
            offPath = "boxOff";
        } else {
            offPath = "boxOn";
        }
        GameUtils.addLabelAt(GameUtils.getFirstImage(this.localBox), str, GameUtils.getFirstImage(this.localBox).M(1), GameUtils.getFirstImage(this.localBox).O(1), 1, GameUtils.textWidth(str), GameUtils.textHeight(str));
        GameUtils.addLabelAt(GameUtils.getFirstImage(this.worldBox), offPath, GameUtils.getFirstImage(this.worldBox).M(1), GameUtils.getFirstImage(this.worldBox).O(1), 1, GameUtils.textWidth(offPath), GameUtils.textHeight(offPath));
        this.localListView.x0(local);
        this.worldListView.x0(!local);
    }

    // The "Player" suffix marks the player's own entry in the rank lists.
    public final String playerName() {
        return PlayerData.playerName + "Player";
    }

    /**
     * Creates the panel at (x, y) and adds it to the page. "Name" and "1000" are placeholders
     * until refreshInfo runs. The money label is positioned from scoreLabel and the diamond label
     * from moneyLabel, so they must be built in this order.
     */
    public final ToggleableNode buildPlayerInfo(float x, float y) {
        ToggleableNode panel = new ToggleableNode();
        panel.m0(x, y);
        H0(panel);
        b_2 bar = UiFactory.createSprite("boxRankInfoPlayer", 0.0f, 0.0f, 1, panel);
        d_2 iconPlayer = UiFactory.createSprite("ava0", bar.M(8) + 115.0f, bar.O(1) + 5.0f, 8, panel);
        this.playerAvatar = iconPlayer;
        GameUtils.setFrameUniform(iconPlayer, 1.9f);
        this.nameLabel = ActorBuilder.ofText("Name").setTextScale(0.8f).setDimensions(280.0f, 57.0f).setPositionAligned(bar.M(1) + 120.0f, bar.O(1) + 60.0f, 1).addModifier(panel).getActor();
        this.scoreLabel = ActorBuilder.ofText("1000").setAlignment(8).setTextScale(0.7f).setDimensions(200.0f, 35.0f).setPositionAligned(bar.M(1) + 35.0f, bar.O(1) - 3.0f, 8).addModifier(panel).getActor();
        this.moneyLabel = ActorBuilder.ofText("1000").setAlignment(8).setTextScale(0.7f).setDimensions(200.0f, 35.0f).setPositionAligned(this.scoreLabel.M(8), this.scoreLabel.O(4) - 12.0f, 10).addModifier(panel).getActor();
        this.diamondLabel = ActorBuilder.ofText("1000").setAlignment(8).setTextScale(0.7f).setDimensions(200.0f, 35.0f).setPositionAligned(this.scoreLabel.M(8), this.moneyLabel.O(4), 10).addModifier(panel).getActor();
        return panel;
    }

    /**
     * index is zero-based and shown as index + 1, so row 0 reads 1. iconId selects the image "ava"
     * + iconId. The "rankMain" highlight is added only when name equals the bare
     * PlayerData.playerName, so the caller must pass names with the "Player" suffix already
     * removed.
     */
    public final ToggleableNode buildRankRow(int index, int iconId, String name, long score) {
        ToggleableNode row = new ToggleableNode();
        row.t0(720.0f, 110.0f);
        b_2 line = ActorBuilder.ofRectangle(720, 3).setColor(t2.b_2.e).setPositionAligned(row.M(1), row.O(2), 2).addModifier(row).getActor();
        if (name.equals(PlayerData.playerName)) {
            ((d_2) ActorBuilder.ofImage("rankMain").setPositionAligned(line.M(1), line.O(4), 2).addModifier(row).getActor()).G0();
        }
        b_2 iconActor = ActorBuilder.ofImage("ava" + iconId).setPosition(line.M(1) - 215.0f, row.O(1)).addModifier(row).getActor();
        GameUtils.setFrameUniform(iconActor, 0.6f);
        ActorBuilder.ofObject(Integer.valueOf(index + 1)).setDimensions(60.0f, 50.0f).setPositionAligned(line.M(8) + 45.0f, row.O(1), 1).addModifier(row).getActor();
        b_2 scoreIcon = ActorBuilder.ofImage("iconScore").setScale(0.8f).setPosition(line.M(16) - 183.0f, row.O(1) - 5.0f).addModifier(row).getActor();
        ActorBuilder.ofText(name).setAlignment(8).setDimensions(150.0f, 50.0f).setTextScale(0.8f).setPositionAligned(iconActor.M(16) + 10.0f, iconActor.O(1), 8).addModifier(row).getActor();
        ActorBuilder.ofText(score + "").setAlignment(8).setTextScale(0.8f).setDimensions(150.0f, 50.0f).setPositionAligned(scoreIcon.M(16) + 10.0f, scoreIcon.O(1), 8).addModifier(row).getActor();
        return row;
    }

    /**
     * Local gets 9 random entries plus the player's, 10 in all; world gets 99 plus the player's,
     * 100 in all. The player's entry goes last and carries the suffix from playerName(). sortRanks
     * later moves it into place. Random scores start at a quarter of the best score: with a best
     * score of 8000, each local score is 2000 plus computeInt(0, 3000).
     */
    public final void loadSampleData() {
        for (int i = 0; i < 9; i++) {
            this.localIcons.add(Integer.valueOf(GameUtils.computeInt(0, 17)));
            this.localScores.add(Long.valueOf((PlayerData.bestScore / 4) + ((long) GameUtils.computeInt(0, 3000))));
            // The random name is the first element of the array stored under "name" plus a random
            // number.
            this.localNames.add(RegisterScene.nameCharacters.get("name" + GameUtils.computeInt(0, 999))[0]);
        }
        this.localIcons.add(Integer.valueOf(PlayerData.avatarId));
        this.localScores.add(Long.valueOf(PlayerData.bestScore));
        this.localNames.add(playerName());
        for (int i = 0; i < 99; i++) {
            this.worldIcons.add(Integer.valueOf(GameUtils.computeInt(0, 17)));
            this.worldScores.add(Long.valueOf((PlayerData.bestScore / 4) + ((long) GameUtils.computeInt(0, 6000))));
            this.worldNames.add(RegisterScene.nameCharacters.get("name" + GameUtils.computeInt(0, 999))[0]);
        }
        this.worldIcons.add(Integer.valueOf(PlayerData.avatarId));
        this.worldScores.add(Long.valueOf(PlayerData.bestScore));
        this.worldNames.add(playerName());
    }

    /**
     * Reads PlayerData on every call, so the panel shows current values. Money and diamonds are
     * formatted with comma separators.
     */
    public void refreshInfo() {
        GameUtils.addLabel(this.playerAvatar, "ava" + PlayerData.avatarId);
        this.nameLabel.T0(PlayerData.playerName);
        this.scoreLabel.T0(PlayerData.bestScore + "");
        this.moneyLabel.T0(NumberFormatter.formatWithCommas(PlayerData.totalMoney) + "");
        this.diamondLabel.T0(NumberFormatter.formatWithCommas(PlayerData.totalDiamond) + "");
    }

    /**
     * Order matters: the player's entries must be refreshed before sorting, so their current best
     * score is ranked. Sorting must finish before buildLists turns positions into rows. The bounds
     * 10 and 100 match the sizes loadSampleData produces.
     */
    public void showRanks() {
        refreshInfo();
        this.localRows.M0();
        int a = 0;
        while (true) {
            if (a < 10) {
                String name = this.localNames.get(a);
                // The length check keeps substring from getting a negative start index. Only the
                // first entry ending in "Player" is overwritten with the current name, avatar and
                // best score; then the search stops.
                if (name.length() >= 6 && name.substring(name.length() - 6).equals("Player")) {
                    this.localNames.set(a, playerName());
                    this.localIcons.set(a, Integer.valueOf(PlayerData.avatarId));
                    this.localScores.set(a, Long.valueOf(PlayerData.bestScore));
                    break;
                }
                a++;
            } else {
                break;
            }
        }
        this.worldRows.M0();
        int a2 = 0;
        while (true) {
            if (a2 < 100) {
                String name = this.worldNames.get(a2);
                if (name.length() >= 6 && name.substring(name.length() - 6).equals("Player")) {
                    this.worldNames.set(a2, playerName());
                    this.worldIcons.set(a2, Integer.valueOf(PlayerData.avatarId));
                    this.worldScores.set(a2, Long.valueOf(PlayerData.bestScore));
                    break;
                }
                a2++;
            } else {
                break;
            }
        }
        sortRanks();
        buildLists(pageWidth / 2, this.leaderboardBox.O(2), 2);
        selectBoard(true);
    }

    // Sorts both boards by score, highest first, keeping names and icons in step.
    public final void sortRanks() {
        int a = 0;
        while (a < this.localScores.size()) {
            for (int b = a + 1; b < this.localScores.size(); b++) {
                // Strict less-than means entries with equal scores are never swapped.
                if (this.localScores.get(a).longValue() < this.localScores.get(b).longValue()) {
                    long temp = this.localScores.get(b).longValue();
                    this.localScores.set(b, this.localScores.get(a));
                    this.localScores.set(a, Long.valueOf(temp));
                    String tempP = this.localNames.get(b);
                    this.localNames.set(b, this.localNames.get(a));
                    this.localNames.set(a, tempP);
                    int tempI = this.localIcons.get(b).intValue();
                    this.localIcons.set(b, this.localIcons.get(a));
                    this.localIcons.set(a, Integer.valueOf(tempI));
                }
            }
            a++;
        }
        int a2 = 0;
        while (a2 < this.worldScores.size()) {
            for (int b = a2 + 1; b < this.worldScores.size(); b++) {
                if (this.worldScores.get(a2).longValue() < this.worldScores.get(b).longValue()) {
                    long temp = this.worldScores.get(b).longValue();
                    this.worldScores.set(b, this.worldScores.get(a2));
                    this.worldScores.set(a2, Long.valueOf(temp));
                    String tempP = this.worldNames.get(b);
                    this.worldNames.set(b, this.worldNames.get(a2));
                    this.worldNames.set(a2, tempP);
                    int tempI = this.worldIcons.get(b).intValue();
                    this.worldIcons.set(b, this.worldIcons.get(a2));
                    this.worldIcons.set(a2, Integer.valueOf(tempI));
                }
            }
            a2++;
        }
    }

    /**
     * Both views get the same size and position, and the world view starts hidden. Rows are built
     * from the first 10 local and 100 world entries, so lists shorter than that throw
     * IndexOutOfBoundsException.
     */
    public final void buildLists(float x, float y, int anchor) {
        this.localListView = ActorBuilder.wrapFrom(this.localRows).setDimensions(720.0f, 500.0f).setPositionAligned(x, y, anchor).addModifier(this).getActor();
        for (int i = 0; i < 10; i++) {
            String name = this.localNames.get(i);
            // Strips the suffix for display, so "XyzPlayer" is shown as "Xyz"; this also lets
            // buildRankRow match it against the bare player name.
            if (name.length() >= 6 && name.substring(name.length() - 6).equals("Player")) {
                name = name.substring(0, name.length() - 6);
            }
            this.localRows.f1(buildRankRow(i, this.localIcons.get(i).intValue(), name, this.localScores.get(i).longValue())).e();
        }
        this.worldListView = ActorBuilder.wrapFrom(this.worldRows).setDimensions(720.0f, 500.0f).setPositionAligned(x, y, anchor).addModifier(this).getActor();
        this.worldListView.x0(false);
        for (int i2 = 0; i2 < 100; i2++) {
            String name2 = this.worldNames.get(i2);
            if (name2.length() >= 6 && name2.substring(name2.length() - 6).equals("Player")) {
                name2 = name2.substring(0, name2.length() - 6);
            }
            this.worldRows.f1(buildRankRow(i2, this.worldIcons.get(i2).intValue(), name2, this.worldScores.get(i2).longValue())).e();
        }
    }
}
