/*
 * Shows a scrolling map with one bar and one reward box per row of the "map" data table, and
 * celebrates bosses beaten since the last visit. The constructor builds every bar and box once and
 * restores the per-map celebrated flags from Prefs. fadeIn either refreshes the bars or, when a
 * map below Tags.currentMap is not yet flagged, hides the back button and runs revealBosses. That
 * method saves each flag, animates the defeat mark, flies coins and diamonds, and grants that
 * map's money and diamonds before restoring the button.
 */
package game.map;

import com.badlogic.gdx.utils.ObjectMap;

import i3.Easing;
import i3.Position;

import scene.Action;
import scene.Node;

import actions.ActionBuilder;
import actions.SequenceAction;

import app.ui.GameUtils;
import app.ui.Prefs;
import app.ui.ScreenManager;
import app.ui.UiActions;

import widgets.Actor;
import widgets.Label;
import widgets.ToggleButton;

import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;

import assets.Tags;

import graphics.Colors;

import app.screens.Popup;

public class GameMapScreen extends Popup {
    /**
     * Assigned by the constructor, so it refers to the most recently built screen.
     */
    public static GameMapScreen instance;
    /**
     * Static initializers run in order, so this table is loaded before mapCount reads its "Total"
     * row. Each "Map" row holds the label text, the score-column value, money and diamonds in
     * columns 0 to 3.
     */
    public static ObjectMap<String, String[]> mapData = GameUtils.loadDataTable("map");
    /**
     * Every per-map array below is sized by this value; Integer.valueOf throws
     * NumberFormatException if the cell is not a number.
     */
    public static int mapCount = Integer.valueOf(mapData.get("Total")[0]);
    public ToggleableNode mapGroup = new ToggleableNode();
    public ToggleableNode[] barGroups = new ToggleableNode[mapCount],
            boxGroups = new ToggleableNode[mapCount],
            moneyIcons = new ToggleableNode[mapCount],
            scoreIcons = new ToggleableNode[mapCount],
            diamondIcons = new ToggleableNode[mapCount];
    /**
     * Per map, whether its defeat has already been celebrated; stored in Prefs under
     * "isRecieveBoss" followed by the index.
     */
    public boolean[] bossDefeated = new boolean[mapCount];
    public Actor[] defeatImages = new Actor[mapCount];
    public ToggleButton progressBar;
    public Actor backButton;

    public GameMapScreen() {
        super(false);
        instance = this;
        ScreenManager.getScreen(ScreenManager.Screen.other1).addChild(this);
        for (int i = 0; i < bossDefeated.length; i++) {
            // A map with no stored flag counts as not yet celebrated, so fadeIn will play its
            // reward.
            bossDefeated[i] = Prefs.getBoolean("isRecieveBoss" + i, false);
        }
        //bg
        content.addChild(mapGroup);
        // Twice the screen height, holding the two background images placed at y 0 and 1280.
        mapGroup.setSize(screenWidth, 2 * screenHeight);
        for (int i = 0; i < 2; i++)
            ActorBuilder.ofImage("bgMap" + i).setDimensions(screenWidth, screenHeight).setPositionAligned(screenWidth / 2, (i == 0) ? 0 : 1280, 4).addModifier(mapGroup);
        // buildBar also builds each map's box, so after this loop every barGroups and boxGroups
        // slot is filled.
        for (int i = 0; i < barGroups.length; i++) {
            buildBar(i);
        }
        // The progress toggle wraps mapGroup itself, and fadeIn, updateBars and revealBosses all
        // drive it with setProgress.
        progressBar = ActorBuilder.wrapActor(mapGroup).setDimensions(screenWidth, screenHeight).setPositionAligned(0, 0, 12).addModifier(content).getActor();
        progressBar.init();
        ActorBuilder.ofImage("bgOverlayMap").setDimensions(screenWidth, screenHeight).setPositionAligned(0, 0, 12).addModifier(content).setEnabledFlag(false);
        // fadeIn hides this button while rewards are animating; revealBosses shows it again after
        // the last one.
        backButton = ActorBuilder.ofImage("btLbBack").setPositionAligned(0, 0, 12).addModifier(content).clickAnimated(this::returnToMenu).getActor();
    }

    /**
     * Fades this popup out and the menu in through BgMenuScreen's static instance.
     */
    private void returnToMenu() {
        fadeOut();
        BgMenuScreen.instance.fadeIn();
    }

    /**
     * Reads column 1 of the current map's row. If Tags.currentMap has no "Map" row, ObjectMap.get
     * returns null and the index throws NullPointerException.
     */
    static public int readMapLimit() {
        return Integer.valueOf(mapData.get("Map" + Tags.currentMap)[1]);
    }

    public final void buildBar(int i) {
        ToggleableNode barGroup = createBar(i);
        mapGroup.addChild(barGroup);
        // createBar must run first because the box sits 300 above its bar: map 2's bar is at y
        // 2*380+150 = 910, so its box goes to (360, 1210).
        createBoxGroup(i, 360, barGroups[i].getY() + 300, mapGroup);
    }

    public final void grantMapReward(int i) {
        // Parses columns 2 and 3 and adds them each time it is called; revealBosses only reaches
        // maps whose flag was still false.
        BgMenuScreen.addMoney(Integer.valueOf(mapData.get("Map" + i)[2]));
        BgMenuScreen.addDiamonds(Integer.valueOf(mapData.get("Map" + i)[3]));
    }

    /**
     * Turns off whichever bar is active, shows the defeat mark of every map below Tags.currentMap,
     * then turns on the current map's bar. A bar's state is read from the boss image's text, set
     * in createBar.
     */
    public final void updateBars() {
        for (int i = 0; i < barGroups.length; i++) {
            if (GameUtils.getChildImage(barGroups[i], 1).getText().equals(Colors.ACTIVE)) {
                GameUtils.addLabel(GameUtils.getFirstImage(barGroups[i]), "barMapOff");
                GameUtils.getChildImage(barGroups[i], 1).setText(Colors.INACTIVE);
                setBarEnabled(i, false);
            }
            // Child 2 is the defeat mark created in createBar.
            if (i < Tags.currentMap) {
                GameUtils.getChildImage(barGroups[i], 2).setVisible(true);
            }
        }
        // From map 6 on no bar is turned on. Below that, progress falls by a fifth per map:
        // currentMap 2 gives 1 - 2/5 = 0.6 and currentMap 5 gives 0.
        if (Tags.currentMap >= 6) return;
        progressBar.setProgress(1 - (Tags.currentMap / 5f));
        GameUtils.addLabel(GameUtils.getFirstImage(barGroups[Tags.currentMap]), "barMapOn");
        GameUtils.getChildImage(barGroups[Tags.currentMap], 1).setText(Colors.ACTIVE);
        setBarEnabled(Tags.currentMap, true);
    }

    /**
     * Runs the same switch-off pass as updateBars, but turns on bar i instead of the current map's
     * and leaves the progress to the caller.
     */
    public final void selectMap(int i) {
        for (int j = 0; j < barGroups.length; j++) {
            if (GameUtils.getChildImage(barGroups[j], 1).getText().equals(Colors.ACTIVE)) {
                GameUtils.addLabel(GameUtils.getFirstImage(barGroups[j]), "barMapOff");
                GameUtils.getChildImage(barGroups[j], 1).setText(Colors.INACTIVE);
                setBarEnabled(j, false);
            }
        }
        if (Tags.currentMap >= 6) return;
        GameUtils.addLabel(GameUtils.getFirstImage(barGroups[i]), "barMapOn");
        GameUtils.getChildImage(barGroups[i], 1).setText(Colors.ACTIVE);
        setBarEnabled(i, true);
    }

    /**
     * Shows or hides the box frame at child 0 and every child from index 4 on, which are the three
     * icons from createIcon. Children 1 to 3 (name plate, avatar and label) stay visible.
     */
    public final void setBarEnabled(int i, boolean visible) {
        boxGroups[i].getChild(0).setVisible(visible);
        for (int j = 4; j < boxGroups[i].getChildren().size; j++) {
            boxGroups[i].getChild(j).setVisible(visible);
        }
    }

    @Override
    public void fadeIn() {
        progressBar.setProgress(1 - (Tags.currentMap / 5f));
        // Setting the z-index to the parent's child count moves this popup above its siblings.
        setZIndex(getParent().getChildren().size);

        // The icons slide in one after another, 0.1 s apart. With every map beaten there is no
        // current map's icons to show.
        if (Tags.currentMap < mapCount) {
        animateIn(scoreIcons[Tags.currentMap], 0.5f);
        animateIn(moneyIcons[Tags.currentMap], 0.6f);
        animateIn(diamondIcons[Tags.currentMap], 0.7f);
        }

        // Counts the maps below the current one whose defeat is already flagged. Fewer than
        // Tags.currentMap means at least one reward still has to play; otherwise the bars are
        // refreshed directly.
        int count = 0;
        for (int i = 0; i < Tags.currentMap; i++) {
            if (bossDefeated[i] == true)
                count++;
        }
        if (count < Tags.currentMap) {
            backButton.setVisible(false);
            // Runs revealBosses from the action queue rather than inline; act returns true, so it
            // fires once.
            GameMapScreen.this.addAction(new Action() {
                @Override
                public boolean act(float v) {
                    revealBosses();
                    return true;
                }
            });
        } else updateBars();
        super.fadeIn();
    }

    /**
     * Pushes the icon 500 units to the right, then after the delay slides it 500 left of the
     * shifted anchor over 0.5 s, which cancels the push.
     */
    public final void animateIn(ToggleableNode icon, float delay) {
        icon.setX(icon.anchorX(1) + 500);
        UiActions.delayThen(delay, icon, ActionBuilder.moveTo(icon.anchorX(1) - 500, icon.getY(), 0.5f, Easing.easeInOut));
    }

    /**
     * Plays one sequence for each map below Tags.currentMap that is not yet flagged: highlight its
     * bar, drop in the defeat mark, fly the reward icons and grant the reward.
     */
    public final void revealBosses() {
        // The loop bound is fixed here, while the last-map check further down reads
        // Tags.currentMap live.
        final int limit = Tags.currentMap;
        for (int i = 0; i < limit; i++)
            if (!bossDefeated[i]) {
                defeatImages[i].setVisible(false);
                final int boxIndex = i;
                // The flag is set and saved before the animation is queued, so a later fadeIn does
                // not queue this map again.
                bossDefeated[i] = true;
                Prefs.putBoolean("isRecieveBoss" + i, bossDefeated[i]);
                // The start delay is 0.3 s for map 0 and (i + 1) * (i + 0.8) otherwise, so map 1
                // starts at 3.6 s and map 2 at 8.4 s, one after another.
                boxGroups[i].addAction(new SequenceAction(ActionBuilder.after((i + 1) * ((i == 0) ? 0.3f : (i + 0.8f)), new Action() {
                    @Override
                    public boolean act(float v) {
                        selectMap(boxIndex);
                        // Moves progress to this map's position; map 3 gives 1 - 3/5 = 0.4.
                        progressBar.setProgress(1 - (boxIndex / 5f));
                        return true;
                    }
                }), ActionBuilder.delay(0.7f), new Action() {
                    @Override
                    public boolean act(float v) {
                        defeatImages[boxIndex].setVisible(true);
                        // Sets the defeat mark's frame to 4 by 4, then eases it to 1 by 1 over 0.5
                        // s with a four-step wobble.
                        GameUtils.setFrameXY(defeatImages[boxIndex], 4, 4);
                        UiActions.sizeToWith(defeatImages[boxIndex], 1, 1, 0.5f, new Easing.Wobble(4), null);
                        return true;
                    }
                }, ActionBuilder.delay(1), new Action() {
                    // Horizontal targets for the flying icons; both kinds fly to y 1200.
                    public float moneyX = 480, diamondX = 250;

                    @Override
                    public boolean act(float v) {
                        Position moneyOrigin = GameUtils.originVector(moneyIcons[boxIndex]);
                        Position diamondOrigin = GameUtils.originVector(diamondIcons[boxIndex]);
                        // Ten of each icon, started from the origins of this map's money and
                        // diamond icons and staggered by spawn.
                        for (int j = 0; j < 10; j++) {
                            Actor icon = ActorBuilder.ofImage("iconMoney").setPositionAligned(moneyOrigin.a, moneyOrigin.b, 1).addModifier(content).getActor();
                            spawn(icon, moneyX, j);
                            Actor diamond = ActorBuilder.ofImage("itemDiamond").setPositionAligned(diamondOrigin.a, diamondOrigin.b, 1).addModifier(content).getActor();
                            spawn(diamond, diamondX, j);
                        }
                        //apply map data
                        grantMapReward(boxIndex);
                        // Only the last map below Tags.currentMap brings back the back button and
                        // refreshes the bars, 2 s after its reward.
                        if (boxIndex + 1 == Tags.currentMap) {
                            boxGroups[boxIndex].addAction(ActionBuilder.after(2, new Action() {
                                @Override
                                public boolean act(float v) {
                                    backButton.setVisible(true);
                                    updateBars();
                                    return true;
                                }
                            }));
                        }
                        return true;
                    }

                    // Waits index * 0.1 s, moves to (targetX, 1200) over 0.5 s, then keeps the
                    // sequence running until icon.isFinished() returns true.
                    public final void spawn(Node icon, float targetX, float index) {
                        icon.addAction(new SequenceAction(ActionBuilder.delay(index * 0.1f), ActionBuilder.moveTo(targetX, 1200, 0.5f, Easing.easeOut), new Action() {
                            @Override
                            public boolean act(float v) {
                                return icon.isFinished();
                            }
                        }));
                    }
                }));
            }
    }

    /**
     * Child order matters. The frame, name plate, avatar and label come first, then the score,
     * money and diamond icons at indices 4 to 6, which setBarEnabled counts on. The box starts
     * hidden.
     */
    public final ToggleableNode createBoxGroup(int mapId, float x, float y, ToggleableNode addTo) {
        boxGroups[mapId] = ActorBuilder.ofBlank().addModifier(addTo).setPosition(x, y).setZIndex(2).getActor();
        Actor boxBoss = ActorBuilder.ofImage("boxBonusMap").setPositionAligned(0, -80, 1).addModifier(boxGroups[mapId]).getActor();
        GameUtils.setFrameUniform(boxBoss, .9f);
        Actor boxBossName = ActorBuilder.ofImage("boxNameBoss").setPositionAligned(0, 0, 1).addModifier(boxGroups[mapId]).getActor();
        Actor boxBossAva = ActorBuilder.ofImage("avaBoss" + mapId).setPositionAligned(boxBossName.anchorX(8) + 135, boxBossName.anchorY(2) + 41, 18).addModifier(boxGroups[mapId]).getActor();
        GameUtils.setFrameUniform(boxBossAva, .65f);
        Label posLabel = ActorBuilder.ofText(mapData.get("Map" + mapId)[0]).setTextScale(.8f).setDimensions(300, 57).setPositionAligned(boxBossAva.anchorX(16) - 20, boxBossAva.anchorY(1), 8).addModifier(boxGroups[mapId]).getActor();
        scoreIcons[mapId] = createIcon(mapId, 1, "iconScore", posLabel.getX() + 25, boxBossName.anchorY(4) - 5, boxGroups[mapId]);
        moneyIcons[mapId] = createIcon(mapId, 2, "iconMoney", posLabel.getX() + 25, boxBossName.anchorY(4) - 85, boxGroups[mapId]);
        diamondIcons[mapId] = createIcon(mapId, 3, "itemDiamond", posLabel.getX() + 25, boxBossName.anchorY(4) - 140, boxGroups[mapId]);
        setBarEnabled(mapId, false);
        return boxGroups[mapId];
    }

    public final ToggleableNode createBar(int mapId) {
        // Even maps take the group's anchorX(8) and odd maps anchorX(16). Rows are 380 apart from
        // y 150, so map 3 sits at y 1290.
        barGroups[mapId] = ActorBuilder.ofBlank().setPosition((mapId % 2 == 0) ? mapGroup.anchorX(8) : mapGroup.anchorX(16), mapId * 380 + 150).getActor();
        Actor bar = ActorBuilder.ofImage("barMapOff").setPositionAligned(0, 0, 12).addModifier(barGroups[mapId]).getActor();
        Actor boss = ActorBuilder.ofImage("boss" + mapId).setPositionAligned(bar.anchorX(16) - 77, bar.anchorY(1), 1).addModifier(barGroups[mapId]).getActor();
        GameUtils.setFrameUniform(boss, .6f);
        // INACTIVE marks the bar as off; updateBars and selectMap compare this text with ACTIVE.
        boss.setText(Colors.INACTIVE);
        defeatImages[mapId] = ActorBuilder.ofImage("imDefeat").alignToActor(boss).addModifier(barGroups[mapId]).getActor();
        defeatImages[mapId].setVisible(false);
        // Odd bars are flipped vertically, and their defeat mark is mirrored and turned -180
        // degrees; even bars only turn the mark -90 degrees.
        if (mapId % 2 != 0) {
            GameUtils.setFrameScaleY(barGroups[mapId], -1);
            GameUtils.setFrameScaleX(defeatImages[mapId], -1);
            GameUtils.setRotation(defeatImages[mapId], -180);
        } else GameUtils.setRotation(defeatImages[mapId], -90);
        return barGroups[mapId];
    }

    public final ToggleableNode createIcon(int mapId, int column, String icon, float x, float y, ToggleableNode addTo) {
        ToggleableNode iconGroup = ActorBuilder.ofBlank().addModifier(addTo).setPosition(x, y).getActor();
        Actor image = ActorBuilder.ofImage(icon).setPosition(0, 0).addModifier(iconGroup).getActor();
        // The column picks both the icon scale and the data shown, so score shows column 1 and
        // money shows column 2, the amount grantMapReward grants.
        if (column == 1)
            GameUtils.setFrameUniform(image, .6f);
        else if (column == 2)
            GameUtils.setFrameUniform(image, 1.2f);
        // Column 3, the diamond icon, keeps the image's default scale; the text sits 100 to the
        // right at scale 0.6.
        ActorBuilder.ofText(mapData.get("Map" + mapId)[column]).setScale(.6f).setPositionAligned(100, image.anchorY(1), 1).addModifier(iconGroup).getActor();
        return iconGroup;
    }
}
