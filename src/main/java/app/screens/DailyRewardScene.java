/*
 * Daily login reward popup that builds a grid of 24 day boxes from the "logindaily" table and
 * pulses the box of the day stored in preferences. On claim it plays a flying-icon animation,
 * grants that day's reward and advances the stored day. The day index is read once in the
 * constructor and used by both the animation and the grant, so the grant must run before the
 * increment. Each table row is keyed "DAY" plus a zero-based day and holds the item image, the
 * amount and the reward type.
 */
package app.screens;

import com.badlogic.gdx.utils.ObjectMap;

import app.ui.GameUtils;
import app.ui.Prefs;
import app.ui.ScreenManager;
import app.ui.SceneActions;
import app.ui.SoundManager;
import app.ui.UiActions;

import actions.ActionBuilder;
import actions.SequenceAction;

import scene.Action;
import scene.Node;
import scene.TouchState;

import widgets.Actor;
import widgets.GridLayout;

import i3.Easing;

import ui.scene.ActorBuilder;
import ui.scene.SlideButton;
import ui.scene.ToggleableNode;

import game.map.BgMenuScreen;
import game.map.MissionPopup;

import drone.DroneScreen;

import app.flags.Flags;

public class DailyRewardScene extends Popup {
    public ObjectMap<String, String[]> dayConfigs;
    public DayBox[] dayBoxes;
    public int dayIndex;

    public DailyRewardScene() {
        this.dayConfigs = GameUtils.loadDataTable("logindaily");
        // Zero-based day to claim; written back modulo 24 after each claim.
        this.dayIndex = Prefs.getInt("countDay", 0);
        this.dayBoxes = new DayBox[24];
        ActorBuilder.ofImage("lbDaily").setPositionAligned(this.screenWidth / 2, this.screenHeight - 100, 4).addModifier(this.content).getActor();
        GridLayout gridLayout = ActorBuilder.ofEmptyGroup().centerOnScreen().addModifier(this.content).getActor();
        for (int i = 0; i < 24; i++) {
            this.dayBoxes[i] = new DayBox(getDayConfigAt(i), i);
            gridLayout.add(this.dayBoxes[i]).size(107.0f, 140.0f).pad(20.0f);
            // Starts a new row after every fourth box (i = 3, 7, 11, ...), giving six rows of
            // four.
            if (!(i == 0 || (i + 1) % 4 != 0)) {
                gridLayout.row();
            }
        }
        for (DayBox dayBox : this.dayBoxes) {
            dayBox.showDayLabels();
        }
        // Marks today's box with a pulsing overlay.
        this.dayBoxes[this.dayIndex].fadeIconBox();
        gridLayout.pack();
        final SlideButton slideButton = ActorBuilder.ofPath("bt", "CLAIM").addModifier(this.content).setPositionAligned(this.screenWidth / 2, 50.0f, 4).getActor();
        slideButton.label.moveBy(0.0f, -3.5f);
        SceneActions.pressEffectSilent(slideButton, new Runnable() {
            public void run() {
                DailyRewardScene.this.onClaimClicked(slideButton);
            }
        });
    }

    private void onClaimClicked(SlideButton slideButton) {
        // Disabling the button first keeps further taps from reaching it during the 1.4-second
        // delay before the grant.
        slideButton.setTouchState(TouchState.disabled);
        animateRewardItems();

        slideButton.addAction(ActionBuilder.delayed(1.4f, new Action() {
            @Override
            public boolean act(float f2) {
                DailyRewardScene.this.fadeOut();
                BgMenuScreen.instance.refresh();

                // grantReward reads the current dayIndex, so it must run before the increment;
                // after claiming day 23 the stored day becomes 24 % 24 = 0.
                grantReward();
                dayIndex++;
                Prefs.putInt("countDay", dayIndex % 24);
                Flags.update();
                // The popup is removed one second after its fade starts.
                DailyRewardScene.this.addAction(ActionBuilder.delayed(1.0f, ActionBuilder.removeAction()));
                return true;
            }
        }));
        SoundManager.playDiamond();
    }

    // Spawns reward icons that scatter from the current day box and fly to the counter
    public final void animateRewardItems() {
        final ToggleableNode group = ActorBuilder.ofBlank().addModifier(ScreenManager.getScreen(ScreenManager.Screen.other)).getActor();
        final Action spawnIcon = new Action() {
            // Scatter offsets per spawn. The index starts at -1 and stops climbing at 5, so every
            // spawn after the sixth reuses the last offset pair.
            public int[] dx = {-80, -60, -20, 20, 60, -20};
            public int[] dy = {-10, -50, -80, -45, -20, -15};
            public int index = -1;

            public String itemName = getDayConfigAt(dayIndex)[0];
            public float startX = GameUtils.getOriginX(dayBoxes[dayIndex].getChild(2));
            public float startY = GameUtils.getOriginY(dayBoxes[dayIndex].getChild(2));
            public float targetX = 480.0f;
            public float targetY = 1200.0f;

            @Override
            public boolean act(float f) {
                // Stops spawning once the group holds more than six children; clearing the group's
                // actions ends the forever loop, while each icon's own sequence keeps running.
                if (group.getChildren().size > 6) {
                    group.clearActions();
                    return true;
                }
                Actor actor = ActorBuilder.ofImage(this.itemName).setPosition(this.startX, this.startY).addModifier(group).getActor();
                GameUtils.setFrameUniform(actor, 0.8f);
                int current = this.index;
                if (current < 5) {
                    this.index = current + 1;
                }
                // Diamonds fly to (250, 1200), "itemMoney2" keeps (480, 1200), and any other item
                // flies to (350, 1280).
                if (this.itemName.equals("itemDiamond")) {
                    this.targetX = 250.0f;
                } else if (!this.itemName.equals("itemMoney2")) {
                    this.targetX = 350.0f;
                    this.targetY = 1280.0f;
                }
                // Each icon scatters by its offset in 0.4 s, waits 1 s, flies to the target in 0.4
                // s and then removes itself.
                actor.addAction(new SequenceAction(ActionBuilder.moveTo(actor.getX() + this.dx[this.index], actor.getY() + this.dy[this.index], 0.4f, Easing.scatter), ActionBuilder.delay(1.0f), ActionBuilder.moveTo(this.targetX, this.targetY, 0.4f, Easing.collect), new Action() {
                    @Override
                    public boolean act(float deltaTime) {
                        actor.remove();
                        return true;
                    }
                }));

                return true;
            }
        };
        // The loop waits 0.02 s before each spawn and runs until spawnIcon clears the group's
        // actions.
        group.addAction(ActionBuilder.forever(new SequenceAction(ActionBuilder.delay(0.02f), spawnIcon)));
    }

    public final String[] getDayConfigAt(int i) {
        // Returns the table row for day i (0 to 23), or null when the key is missing.
        return this.dayConfigs.get("DAY" + i);
    }

    // Reward type in column 2: 0 money, 1 diamonds, 2 boosts, 3 wrenches
    public final void grantReward() {
        String[] dayConfigAt = getDayConfigAt(this.dayIndex);
        // Both columns must parse as decimal integers; a row whose type is not 0 to 3 grants
        // nothing.
        int rewardType = Integer.valueOf(dayConfigAt[2]).intValue();
        int amount = Integer.valueOf(dayConfigAt[1]).intValue();
        if (rewardType == 0) {
            BgMenuScreen.addMoney(amount);
        } else if (rewardType == 1) {
            BgMenuScreen.addDiamonds(amount);
        } else if (rewardType == 2) {
            // Boosts receive the zero-based day as well as the amount.
            MissionPopup.BoostPopup.instance.addBoosts(this.dayIndex, amount);
        } else if (rewardType == 3) {
            DroneScreen.addWrench(amount);
        }
    }

    /**
     * One grid cell: a box background with the day's reward image on it, plus the day labels and
     * an optional pulse overlay.
     */
    public static class DayBox extends ToggleableNode {
        public String[] config;
        public int dayNumber;
        public Actor iconBox;

        public DayBox(String[] config, int dayNumber) {
            this.dayNumber = dayNumber;
            this.config = config;
            this.iconBox = ActorBuilder.ofImage("boxIcon").setPositionAligned(0.0f, 0.0f, 12).addModifier(this).getActor();
            GameUtils.setFrameUniform(ActorBuilder.ofImage(config[0]).alignToActor(this.iconBox).addModifier(this).getActor(), 0.8f);
        }

        public void fadeIconBox() {
            // Lays a second box image over the icon box and pulses it.
            UiActions.pulse((Node) ActorBuilder.ofImage("boxIcon").alignToActor(this.iconBox).addModifier(this).getActor(), 0.5f);
        }

        public void showDayLabels() {
            // Shows one-based days, so box 0 reads "DAY 1", and the amount from column 1 prefixed
            // with "X".
            ActorBuilder.ofText("DAY " + (this.dayNumber + 1)).setTextScale(0.6f).alignToActorAt(this.iconBox, 2, 1).setHeight(20.0f).addModifier(this);
            ActorBuilder.ofText("X" + this.config[1]).setDimensions(100.0f, 50.0f).setAlignment(16).setTextScale(0.53f).alignToActorAt(this.iconBox, 20, 20).setSize(-10.0f, -8.0f).addModifier(this);
        }
    }
}
