/*
 * One drone's tile: the drone icon, ten lock slots in two rows of five, and a buy group showing
 * the price. level and unlockIndex are stored in prefs under keys that end in the slot index, and
 * both are read back in the constructor. Boxes arrive through purchaseDrone, called by
 * OpenSequence, and fill lock slots in order. Money buys levels in the buy-group click handler,
 * but a level can be bought only when unlockIndex has reached the value in its "light"+level row.
 * Each bought level draws a light, reprices from "Money"+level and resets the spawn interval from
 * "Time"+(level-1).
 */
package drone;

import app.game.data.PlayerData;

import game.DroneSpawner;

import listeners.InputListener;

import game.map.BgMenuScreen;

import scene.InputEvent;

import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;
import ui.scene.UiFactory;

import app.ui.GameUtils;
import app.ui.NumberFormatter;
import app.ui.Prefs;
import app.ui.SoundManager;
import app.ui.UiActions;

import widgets.Actor;
import widgets.GridLayout;
import widgets.Label;

public class DroneSlot extends ToggleableNode {

    /**
     * Levels 0 to 49 can be bought. Once level reaches 50 the slot counts as full.
     */
    public static int MAX_LEVEL = 49;

    /**
     * Drone level, the slot is full once it passes MAX_LEVEL
     */
    public int level;

    public Label priceLabel;
    public ToggleableNode[] lockSlots;
    /**
     * Money price of the next level, read from the "Money"+level row at this slot's column.
     */
    public long cost;
    public ToggleableNode buyGroup;
    public Actor buyButton;

    public Actor boxIcon;
    public Actor droneIcon;

    /**
     * Index of the last lock slot that holds a box (-1 while the drone is locked)
     */
    public int unlockIndex;
    /**
     * This is the same index used in DRONE_IDS, in the dataTable columns and in the pref keys.
     */
    public int slotIndex;

    public DroneSlot(final int index) {
        lockSlots = new ToggleableNode[10];
        slotIndex = index;

        // purchaseDrone and the click handler rebuild these keys from literal strings, so all of
        // them must stay identical.
        final String SAVE_LEVEL = "sttBuyDrone" + index;
        final String SAVE_UNLOCK = "sttBoxCanBuy" + index;
        level = Prefs.getInt(SAVE_LEVEL, 0);
        unlockIndex = Prefs.getInt(SAVE_UNLOCK, -1);

        boxIcon = UiFactory.createSprite("boxDrone", 0.0f, 0.0f, 12, this);
        droneIcon = UiFactory.createSprite(DroneScreen.DRONE_IDS[index], boxIcon.getX(1) - 8.0f, boxIcon.getY(1) + 45.0f, 1, this);
        droneIcon.addListener(new InputListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playPop();
                // Types this drone's Name and Information entries into the shared info label.
                UiActions.typeText(DroneScreen.infoLabel, DroneScreen.dataTable.get("Name")[index] + "\n" + DroneScreen.dataTable.get("Information")[index]);
            }
        });

        //create the lock box containers
        GridLayout gridLayout = ActorBuilder.ofEmptyGroup().alignToActor(boxIcon).setHeight(-35.0f).addModifier(this).getActor();

        // A row break after index 4 gives two rows of five. unlockIndex addresses these slots
        // directly.
        for (int i = 0; i < 10; i++) {
            lockSlots[i] = new ToggleableNode();
            lockSlots[i].resize(44.0f, 37.0f);
            ActorBuilder.ofImage("boxLockChild").setPositionAligned(0.0f, 0.0f, 12).addModifier(lockSlots[i]);
            gridLayout.add(lockSlots[i]).padRight(7.0f);

            if (i == 4) {
                gridLayout.row();
            }
        }

        buyGroup = buildSlotUi(boxIcon.getX(1), boxIcon.getY(4) - 15.0f);

        buyGroup.addListener(new InputListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playPop();
                // A click does nothing at full level, while no box is held, or when the player
                // cannot afford the cost.
                if (level > MAX_LEVEL) {
                    return;
                }
                if (isLocked()) {
                    return;
                } else if (PlayerData.totalMoney < cost) {
                    return;
                }
                if (level > MAX_LEVEL) {
                    //Full level, can't be bought
                    buyButton.remove();
                    DroneOpenScreen.openedLevels.remove(Integer.valueOf(index));
                    buyGroup.setVisible(false);
                } else {
                    //Check if this next level needs new box
                    boolean purchasable = unlockIndex >= Integer.parseInt(DroneScreen.dataTable.get("light" + level)[0]);
                    setButtonMode(purchasable);
                    if (purchasable) {
                        //Update the new level pads
                        updateLights(level);
                        BgMenuScreen.addMoney(-cost);
                        // level is incremented and saved in the same step.
                        Prefs.putInt("sttBuyDrone" + index, ++level);
                        if (level <= MAX_LEVEL) {
                            //Get the new upgrade cost
                            cost = GameUtils.parseLong(DroneScreen.dataTable.get("Money" + level)[index]);
                            setPriceText(NumberFormatter.formatWithCommas(cost));
                            //Enable the button if you can afford to buy
                            buyButton.setVisible(PlayerData.totalMoney >= cost);
                        } else {
                            //Full level, can't be bought
                            buyButton.remove();
                            DroneOpenScreen.openedLevels.remove(Integer.valueOf(index));
                            buyGroup.setVisible(false);
                        }
                    } else if (level % 5 == 0) {
                        setPriceText("OPEN BOX");
                        buyButton.setVisible(false);
                    }
                }
                // Runs after both branches, so a lock-mode click also resets the spawn interval
                // from level-1.
                refreshTimer();
                SoundManager.playDroneUpgrade();
            }
        });

        // At startup, a slot that holds at least one saved box counts as an unlocked drone.
        if (unlockIndex > -1) {
            DroneScreen.unlockedDrones.add(DroneScreen.DRONE_IDS[index]);
        }
    }

    /**
     * Updates the pads based on level
     */
    public final void updateLights(int levelIndex) {
        //get the light index
        float lightPosX = 1.25f + (8.5f) * (levelIndex % 5);
        // The light row for this level picks which lock slot receives the light.
        int lightIndex = Integer.parseInt(DroneScreen.dataTable.get("light" + levelIndex)[0]);
        UiFactory.createPositionedSprite("lightLevelDrone", lightPosX, 1.0f, 12, 7, 35, lockSlots[lightIndex]);
    }

    /**
     * Called when a box is opened for this drone
     */
    public void purchaseDrone() {
        //fill in box slot
        GameUtils.setDrawable(GameUtils.getImageAt(lockSlots[++unlockIndex], 0), "boxLevelDrone");
        //add level to total box unlocked
        Prefs.putInt("sttBoxCanBuy" + slotIndex, unlockIndex);
        //Also upgrade the drone
        if (unlockIndex == 0) {
            updateLights(level++);
            Prefs.putInt("sttBuyDrone" + slotIndex, level);
        }
        setButtonMode(true);
        // The price is refreshed for the new current level and the buy group is switched to price
        // mode.
        cost = GameUtils.parseLong(DroneScreen.dataTable.get("Money" + level)[slotIndex]);
        setPriceText(NumberFormatter.formatWithCommas(cost));
        buyButton.setVisible(PlayerData.totalMoney >= cost);
    }

    /**
     * Children are added in this order: background as child 0, money icon as child 1, then price
     * label and buy arrow. setButtonMode depends on children 0 and 1 being these.
     */
    public final ToggleableNode buildSlotUi(float buttonX, float buttonY) {
        ToggleableNode button = new ToggleableNode();
        addActor(button);
        button.moveTo(buttonX, buttonY);

        final Actor background = ActorBuilder.ofImage("btChoose").setPosition(0.0f, 0.0f).addModifier(button).getActor();
        ActorBuilder.ofImage("iconMoney").setScale(0.8f).setPositionAligned(background.getX(16), background.getY(1), 16).addModifier(button).getActor();

        priceLabel = ActorBuilder.ofText("1000").setDimensions(background.getWidth() - 10.0f, background.getHeight())
                .setTextScale(0.6f).setPositionAligned(background.getX(8) + 5.0f, background.getY(1) + 2.0f, 8).addModifier(button).getActor();

        buyButton = ActorBuilder.ofImage("iconCanBuy").setPositionAligned(background.getX(16) + 15.0f, background.getY(1), 4).addModifier(button).getActor();
        // The buy arrow pulses up and down continuously while it is visible.
        UiActions.slideVerticalPulse(buyButton, buyButton.getBottom() + 4.0f, buyButton.getBottom() - 8.0f, 0.3f, 0.05f);
        return button;
    }

    /**
     * Upgrade is still allowed?
     */
    public boolean canBuyMore() {
        // True up to MAX_LEVEL while a box is still free (unlockIndex < 9).
        return level <= MAX_LEVEL && unlockIndex < 9;
    }

    /**
     * If box has not been purchased
     */
    public boolean isLocked() {
        // -1 is the starting value before any box has been opened for this drone.
        return unlockIndex == -1;
    }

    /**
     * Swaps the background image and toggles the money icon. The price label is realigned to the
     * background point that matches the mode.
     */
    public final void setButtonMode(boolean buyMode) {
        GameUtils.setDrawable(GameUtils.getFirstImage(buyGroup), (buyMode) ? "btChoose" : "btBuyLock");
        ActorBuilder.wrapAsBuilder(GameUtils.getFirstImage(buyGroup)).setUniformScale(1.2f);
        buyGroup.getChild(1).setVisible(buyMode);
        //Set the align based on mode
        buyGroup.getChild(1).setAlignedX(buyGroup.getChild(0).getX(16), 16);

        if (!buyMode) {
            priceLabel.setAlignedX(buyGroup.getChild(0).getX(1), 1);
        } else {
            priceLabel.setAlignedX(buyGroup.getChild(0).getX(8), 8);
        }
    }

    public void refreshSlots() {
        // For each filled lock slot, this sets the box image and draws the lights for levels 0 to
        // level-1. When unlockIndex is -1, neither loop runs.
        for (int i = 0; i <= unlockIndex; i++) {
            GameUtils.setDrawable(GameUtils.getImageAt(lockSlots[i], 0), "boxLevelDrone");
            for (int j = 0; j < level; j++) {
                updateLights(j);
            }
        }
        //Full level,can't be bought
        if (level > MAX_LEVEL) {
            buyButton.remove();
            DroneOpenScreen.openedLevels.remove(Integer.valueOf(slotIndex));
            buyGroup.setVisible(false);
        } else {
            boolean buyActive = true;
            //Check if this next level needs new box
            if (level % 5 == 0 && unlockIndex < Integer.parseInt(DroneScreen.dataTable.get("light" + level)[0])) {
                setButtonMode(false);
                buyActive = false;
            } else {
                cost = Long.valueOf(DroneScreen.dataTable.get("Money" + level)[slotIndex]);
                if (!isLocked())
                    setButtonMode(true);
            }
            //Set the cost of the item
            buyGroup.getChild(1).setVisible(buyActive);
            // Shows the formatted price when buyable, LOCKED when no box is held, and OPEN BOX
            // when a further box is needed.
            setPriceText((buyActive) ? NumberFormatter.formatWithCommas(cost) : (isLocked()) ? "LOCKED" : "OPEN BOX");
            //Update the button status
            buyButton.setVisible(buyActive && !isLocked() ? PlayerData.totalMoney >= cost : false);
        }
        //Update the timer
        if (!isLocked())
            refreshTimer();
    }

    public final void setPriceText(String priceString) {
        GameUtils.fitToBounds(priceLabel, false, 0.6f).setText(priceString);
    }

    /**
     * Update the drone spawn timer
     */
    public final void refreshTimer() {
        // Uses the Time row for the newest owned level, level-1. refreshSlots calls this only when
        // the slot is unlocked.
        DroneSpawner.setSpawnInterval(slotIndex, GameUtils.parseFloat(DroneScreen.dataTable.get("Time" + (level - 1))[0]));
    }
}
