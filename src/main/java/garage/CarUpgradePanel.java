/*
 * Shows and sells four upgrade slots for the car picked in GarageScreen. Levels are kept per car
 * in Prefs under keys "sttBuyUpgrade<car> <slot>". The constructor loads every car's levels,
 * builds one row with a level label and a buy button per slot, then calls refreshAll to fill texts
 * and prices from GarageScreen.garageData. A click runs buyUpgrade, which checks the balance,
 * charges it, raises and stores the level, and refreshes that row; slots 1 and 2 also reapply the
 * car's gun layout. Getters and refreshes read GarageScreen.selectedCar, so rows show the selected
 * car only after a refresh.
 */
package garage;

import app.game.data.PlayerData;
import app.ui.GameUtils;
import app.ui.NumberFormatter;
import app.ui.Prefs;
import app.ui.SoundManager;
import game.PlayerCar;
import game.map.BgMenuScreen;
import listeners.InputListener;
import scene.InputEvent;
import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;
import widgets.Actor;
import widgets.Label;

public class CarUpgradePanel extends ToggleableNode {
    public static CarUpgradePanel instance;
    public static int MAX_LEVEL = 15;
    public static int UPGRADE_COUNT = 4;
    public Label[] priceLabels;
    public Label[] levelLabels;
    public ToggleableNode[] buttons;
    /**
     * Indexed [car][slot]; buyUpgrade never raises a level past MAX_LEVEL.
     */
    public int[][] levels;
    /**
     * Price of the next level per slot for the selected car, filled by refreshUpgrade; it keeps
     * its last value once a slot reaches MAX_LEVEL.
     */
    public int[] prices;

    public CarUpgradePanel() {
        this.priceLabels = new Label[UPGRADE_COUNT];
        this.levelLabels = new Label[UPGRADE_COUNT];
        buttons = new ToggleableNode[UPGRADE_COUNT];
        levels = new int[GarageScreen.carCount][UPGRADE_COUNT];
        prices = new int[UPGRADE_COUNT];
        instance = this;

        for (int car = 0; car < GarageScreen.carCount; ++car) {
            for (int upgrade = 0; upgrade < UPGRADE_COUNT; ++upgrade) {
                // When nothing is saved, slots 0 and 1 start at level 1 and the others at 0, so a
                // new car reads as 1, 1, 0, 0.
                levels[car][upgrade] = Prefs.getInt("sttBuyUpgrade" + car + " " + upgrade,
                        upgrade == 0 || upgrade == 1 ? 1 : 0);
            }
        }

        ActorBuilder.ofImage("boxUpgradeCar").setPositionAligned(360.0F, 100.0F, 4).addModifier(this);

        for (int index = 0; index < priceLabels.length; ++index) {
            // Rows step down 100 units, with slot 0 at y 490 and slot 3 at y 190; the "1/15" text
            // is replaced when refreshAll runs at the end.
            levelLabels[index] = ActorBuilder.ofText("1/15").setTextScale(0.7F).setPositionAligned(530.0F, 490 - index * 100, 1).addModifier(this).getActor();
            this.buttons[index] = this.createUpgradeButton(index, 580.0F, 470 - index * 100, this);
            final int upgrade = index;
            buttons[index].addListener(new InputListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Slot 3 ignores clicks, so it is never bought even if its button were shown.
                    if (upgrade == 3) {
                        return;
                    }

                    SoundManager.playPop();
                    CarUpgradePanel.onUpgradeClicked(CarUpgradePanel.this, upgrade);
                }
            });
            // The price text is the third actor added in createUpgradeButton, after the background
            // and the icon.
            priceLabels[index] = GameUtils.getChildLabel(this.buttons[index], 2);
        }

        // This must follow the loop, since it overwrites slot 3's row that the loop built; the
        // button is hidden as well.
        levelLabels[3].setText("Comming Soon");
        levelLabels[3].setSize(70.0F, 0.0F);
        this.buttons[3].setVisible(false);
        this.refreshAll();
    }

    public static void onUpgradeClicked(CarUpgradePanel panel, int upgrade) {
        panel.buyUpgrade(upgrade);
    }

    public final void buyUpgrade(int upgrade) {
        // the first level of an upgrade is paid with diamonds, later levels with money
        if ((this.getLevel(upgrade) == 0 ? PlayerData.totalDiamond : PlayerData.totalMoney) >= this.prices[upgrade] && this.getLevel(upgrade) < MAX_LEVEL) {
            if (this.getLevel(upgrade) == 0) {
                BgMenuScreen.addDiamonds(-this.prices[upgrade]);
            } else {
                BgMenuScreen.addMoney(-this.prices[upgrade]);
            }

            // The level is raised in the array and the new value saved in one step, before
            // refreshUpgrade reads it to fetch the next price.
            Prefs.putInt("sttBuyUpgrade" + GarageScreen.selectedCar + " " + upgrade, ++this.levels[GarageScreen.selectedCar][upgrade]);
            this.refreshUpgrade(upgrade);
            // Slot 1 drives the primary gun layout and slot 2 the secondary one, both at the new
            // level.
            if (upgrade == 1 || upgrade == 2) {
                boolean primary = upgrade == 1;
                GarageScreen.applyGunLayout(primary, this.levels[GarageScreen.selectedCar][upgrade], GarageScreen.selectedCar);
            }

            SoundManager.playUpgrade(upgrade == 0 ? 0 : 1);
            this.refreshButtonIcon(upgrade);
        }

    }

    public final ToggleableNode createUpgradeButton(int upgrade, float x, float y, ToggleableNode parent) {
        ToggleableNode button = new ToggleableNode();
        parent.addActor(button);
        button.setPosition(x, y);
        // Built in the order background, icon, price text; refreshButtonIcon and the constructor
        // find the icon and the text by these child positions.
        Actor background = ActorBuilder.ofImage("btBuyUpgradeCar").setPositionAligned(0.0F, 0.0F, 12).addModifier(button).getActor();
        String iconName;
        // Here only slots 2 and up can start with the diamond icon; refreshButtonIcon later shows
        // it for any slot below level 1.
        if (this.levels[GarageScreen.selectedCar][upgrade] <= 0 && upgrade >= 2) {
            iconName = "itemDiamond";
        } else {
            iconName = "iconMoney";
        }

        Actor icon = ActorBuilder.ofImage(iconName).setPositionAligned(background.getAnchorX(16), background.getAnchorY(1), 16).addModifier(button).getActor();
        icon.setName(iconName);
        // Money icons draw at 0.7 and diamonds at 0.5, and the diamond is nudged 10 units right;
        // refreshButtonIcon uses the same scales.
        GameUtils.setFrameUniform(icon, icon.getName().equals("iconMoney") ? 0.7F : 0.5F);
        if (icon.getName().equals("itemDiamond")) {
            icon.setX(icon.getX() + 10.0F);
        }
        ActorBuilder.ofText("1").setTextScale(0.65F).setDimensions(75.0F, 40.0F).setPositionAligned(3.0F, icon.getAnchorY(1) + 2.0F, 8).addModifier(button).getActor();
        return button;
    }

    public final void refreshUpgrade(int upgrade) {
        // Slot 3 keeps its placeholder text and hidden button.
        if (upgrade == 3) {
            return;
        }

        this.levelLabels[upgrade].setText(this.getLevel(upgrade) + "/15");
        if (this.getLevel(upgrade) < MAX_LEVEL) {
            String[] carNames = GarageScreen.garageData.get("Name");
            // Price rows are keyed by car name plus level, e.g. a car named Rex at level 3 reads
            // row "Rex3", and the column is the slot index.
            String[] row = GarageScreen.garageData.get(carNames[GarageScreen.selectedCar] + this.getLevel(upgrade));
            String price = row[upgrade];
            // level 0 entries carry a two-character prefix before the price
            if (this.getLevel(upgrade) == 0) {
                price = price.substring(2);
            }

            // Throws NumberFormatException if the cell is not a plain integer once any prefix is
            // stripped.
            this.prices[upgrade] = Integer.parseInt(price);
            GameUtils.fitToBounds(this.priceLabels[upgrade], false, 0.65F).setText(NumberFormatter.formatWithCommas(Long.parseLong(price)));
        }

        // At MAX_LEVEL the button hides and no price is read, since there is no next level.
        this.buttons[upgrade].setVisible(this.getLevel(upgrade) != MAX_LEVEL);
        // The equipped car's armour (slot 0) lowers the damage of a hit, e.g. level 5 gives 0.05.
        PlayerCar.damageBonus = this.levels[Prefs.getInt("idCar", 0)][0] / 100.0F;
        this.refreshButtonIcon(upgrade);
    }

    public void applyUpgradeEffects(int car) {
        // The primary layout always applies, using slot 1's level; the secondary applies only once
        // slot 2 is above level 0.
        GarageScreen.applyGunLayout(true, this.levels[car][1], car);
        if (this.levels[car][2] > 0) {
            GarageScreen.applyGunLayout(false, this.levels[car][2], car);
        }

    }

    public final void refreshButtonIcon(int upgrade) {
        String iconName;
        // Level 0 means the next purchase costs diamonds (see buyUpgrade), so from level 1 the
        // icon switches to money.
        if (this.levels[GarageScreen.selectedCar][upgrade] < 1) {
            iconName = "itemDiamond";
        } else {
            iconName = "iconMoney";
        }

        Actor icon;
        float x = (icon = GameUtils.getChildImage(this.buttons[upgrade], 1)).getAnchorX(1);
        float y = icon.getAnchorY(1);
        float scale = iconName.equals("iconMoney") ? 0.7F : 0.5F;
        GameUtils.addLabelAt(icon, iconName, x, y, 1, GameUtils.textWidth(iconName), GameUtils.textHeight(iconName));
        GameUtils.setFrameUniform(icon, scale);
        // Fixed x positions replace the +10 shift used in createUpgradeButton: 60.5 for the
        // diamond, 72.5 for money.
        icon.setX(iconName.equals("itemDiamond") ? 60.5F : 72.5F);
    }

    public void refreshAll() {
        // Calling this after GarageScreen.selectedCar changes brings every row's level text, price
        // and icon to the new car.
        for (int upgrade = 0; upgrade < UPGRADE_COUNT; ++upgrade) {
            this.refreshUpgrade(upgrade);
        }

    }

    public void setActive(boolean active) {
        this.setVisible(active);
    }

    /**
     * Reads the selected car's level, so buyUpgrade and refreshUpgrade act on whichever car
     * GarageScreen.selectedCar names at call time.
     */
    public final int getLevel(int upgrade) {
        return this.levels[GarageScreen.selectedCar][upgrade];
    }
}
