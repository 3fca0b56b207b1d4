/*
 * Skin picker for the car currently viewed in GarageScreen. It loads per-car skin ownership and
 * the saved car and skin from Prefs, builds one panel per skin, and shows each panel's price or
 * equip state. updateSkins reads GarageScreen.selectedCar, the car on screen, while selectedCar
 * and selectedSkin here hold the saved choice. equipSkin marks a panel as equipped and pushes the
 * skin to GarageScreen. Click handling is attached through GarageSkinListener, whose listeners
 * call back into equipSkin through selectSkin.
 */
package garage;

import app.ui.GameUtils;
import app.ui.Prefs;

import widgets.Actor;
import widgets.Label;

import graphics.Colors;

import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;

public class CarGallery extends ToggleableNode {
    public static CarGallery instance;
    /**
     * Number of skin panels per car; the arrays below are sized from it when an instance is
     * created.
     */
    public static int CAR_COUNT = 3;
    public static int selectedCar;
    public static int selectedSkin;

    public ToggleableNode[] carGroups = new ToggleableNode[CAR_COUNT];
    public Actor[] carIcons  = new Actor[CAR_COUNT];
    /**
     * Indexed [car][skin], with six car rows and one column per skin; the Prefs keys
     * "isLockSk"+car+skin use the same order.
     */
    public boolean[][] skinUnlocked = new boolean[6][CAR_COUNT];

    /**
     * Filled by updateSkins for the viewed car; skin 0 is always priced 0.
     */
    public int[] skinPrices  = new int[CAR_COUNT];

    public Actor[] skinIcons = new Actor[CAR_COUNT];
    public Actor tickIcon;

    // Initialize the CarGallery UI, load persistent data, and construct all elements
    public CarGallery(){
        instance = this;
        setVisible(false);

        // Load saved ownership and selection state
        for (int i = 0; i < 6; i++){
            for (int j = 0; j < CAR_COUNT; j++) {
                // Skin 0 defaults to unlocked for every car and the others to locked, so with no
                // saved prefs only the first skin of each car is owned.
                skinUnlocked[i][j] = Prefs.getBoolean("isLockSk" + i + j, j == 0);
            }
        }

        selectedCar = Prefs.getInt("idCar", 0);
        selectedSkin = Prefs.getInt("idSkin", 0);

        // Background labels and UI header components
        Actor lbMenuCar = ActorBuilder.ofImage("lbSkin")
                .setPositionAligned(20, 570, 8)
                .addModifier(this)
                .getActor();

        Actor lbAdvance = ActorBuilder.ofImage("lbAdvance")
                .setPositionAligned(20, lbMenuCar.getAnchorY(4) - 230, 8)
                .addModifier(this)
                .getActor();
        lbAdvance.setVisible(false);

        // Must run before any refresh, since updateSkins and equipSkin dereference tickIcon and
        // the panel arrays that buildCars fills.
        buildCars();

        // Restore current selection to UI state
        GarageScreen.selectedCar = selectedCar;
    }
    public static int getCarCount(){
        return CAR_COUNT;
    }

    public static boolean[][] getSkinUnlocked(CarGallery carGallery){return carGallery.skinUnlocked;}

    public static int[] getSkinPrices(CarGallery carGallery) {
        return carGallery.skinPrices;
    }

    // Access references to car item UI groups and skin icons
    public static ToggleableNode[] getCarGroups(CarGallery carGallery) {
        return carGallery.carGroups;
    }

    public static Actor[] getSkinIcons(CarGallery carGallery) {
        return carGallery.skinIcons;
    }

    // Select and equip the given skin index on the current car
    public static void selectSkin(CarGallery carGallery, int skinIndex) {
        carGallery.equipSkin(skinIndex);
    }

    // Register action to process skin click events
    public final void addSkinListeners() {
        this.addAction(new GarageSkinListener(this));
    }

    // Construct a single car item panel (box, car icon, button, label and diamond)
    public final ToggleableNode createCarItem(String carName, float anchorX, float anchorY, ToggleableNode parent) {
        // Children are added in this order, and the numeric child lookups elsewhere rely on it: 0
        // box, 1 car icon, 2 button bar, 3 text label, 4 diamond.
        ToggleableNode carGroup = new ToggleableNode();
        carGroup.setPosition(anchorX, anchorY);
        parent.addChild(carGroup);

        Actor box = ActorBuilder.ofImage("boxIcon")
                .setPositionAligned(0, 0, 12)
                .addModifier(carGroup)
                .getActor();

        // Car icon
        ActorBuilder.ofImage(carName)
                .alignToActor(box)
                .setScale(0.35f)
                .addModifier(carGroup);

        GameUtils.setFrameUniform(box, 1.5f);

        Actor buttonBar = ActorBuilder.ofImage("btChoose")
                .setDimensions(135, 45)
                .alignToActorAt(box, 4, 2)
                .setHeight(-23)
                .addModifier(carGroup)
                .getActor();

        Label label = ActorBuilder.ofText("EQUIPPED")
                .setTextScale(0.6f)
                .setDimensions(120, 50)
                .alignToActor(buttonBar)
                .addModifier(carGroup)
                .getActor();

        Actor diamond = ActorBuilder.ofImage("itemDiamond")
                .setPositionAligned(buttonBar.getAnchorX(16) + 10, buttonBar.getAnchorY(1), 16)
                .addModifier(carGroup)
                .getActor();

        GameUtils.setFrameUniform(diamond, 0.5f);

        return carGroup;
    }

    // Show or hide child 4 of a car group, which is shown while the skin is not bought
    public final void setPriceVisible(int index, boolean visible){
        // Child 4 is the diamond, the last actor added in createCarItem.
        carGroups[index].getChild(4).setVisible(visible);
    }

    // Refresh the state of the garage UI panel based on ownership and selection
    public void refreshGarage() {
        updateSkins();
    }

    // Updates skin icons and purchase status based on current selection
    public final void updateSkins() {
        // The tick is hidden first and only equipSkin shows it again, so it stays hidden when the
        // viewed car is not the saved one.
        tickIcon.setVisible(false);
        for (int i = 0; i < CAR_COUNT; ++i) {
            // Shows the skin image named by the viewed car and the skin index; for example, car 1
            // and skin 2 give "car12".
            GameUtils.addLabel(carIcons[i], "car" + GarageScreen.selectedCar + i);
            skinIcons[i].setColor(Colors.DEFAULT);
            if (!skinUnlocked[GarageScreen.selectedCar][i]) {
                //not bought
                String priceCode = GarageScreen.garageData.get("Sk" + GarageScreen.garageData.get("Name")[GarageScreen.selectedCar])[i];
                // The price comes from the viewed car's "Sk"+name row in GarageScreen.garageData.
                // The entry's first two characters are dropped and the rest is parsed, so
                // non-numeric text there throws NumberFormatException. Skin 0 is priced 0 without
                // reading its entry.
                skinPrices[i] = (i == 0) ? 0 : Integer.valueOf(priceCode.substring(2));
                GameUtils.getChildLabel(carGroups[i], 3).setNumber(skinPrices[i]);
                setPriceVisible(i, true);
            } else {
                //bought
                GameUtils.getChildLabel(carGroups[i], 3).setText("EQUIP");
                setPriceVisible(i, false);
                // re-equip the saved skin of the saved car
                if (CarGallery.selectedSkin == i && CarGallery.selectedCar == GarageScreen.selectedCar) {
                    // Only the saved skin of the saved car gets the tick and highlight, so swiping
                    // to another car shows plain EQUIP labels.
                    equipSkin(i);
                }
            }
        }
    }

    public final void equipSkin(int skin){

        // Moves the tick over the chosen panel, highlights its button and hides its price. It then
        // has GarageScreen show the skin on the car image and refresh the Equipped labels, so
        // GarageScreen.instance must already exist.
        tickIcon.setVisible(true);
        tickIcon.setX(carGroups[skin].getX() + 20);
        skinIcons[skin].setColor(Colors.HIGHLIGHT);
        GameUtils.getChildLabel(carGroups[skin], 3).setText("EQUIPPED");
        GarageScreen.setEquippedSkin(skin);
        setPriceVisible(skin, false);
        GarageScreen.instance.refreshEquipped();
    }

    public void showGarage(boolean isVisible) {
        setVisible(isVisible);
        // Refreshing only when shown keeps the panel labels in step with whichever car is viewed
        // at that moment.
        if (isVisible) { refreshGarage(); }
    }

    public final void buildCars() {
        for (int i = 0; i < CAR_COUNT; i++) {
            // Panels sit 170 apart starting at x 50, so panel 2 lands at x 390.
            carGroups[i] = createCarItem( "car0" + i, i * 170 + 50, 420, this);
            carIcons[i] = GameUtils.getChildImage(carGroups[i], 1);
            skinIcons[i] = GameUtils.getChildImage(carGroups[i], 2);
        }
        // The listener action attaches click handlers to skinIcons, so it is added only after the
        // loop has filled that array.
        addSkinListeners();

        // Starts over panel 0; equipSkin later moves it horizontally only.
        tickIcon = ActorBuilder.ofImage("iconTick")
                .setPositionAligned(carGroups[0].getX() + 20, carGroups[0].getAnchorY(1) + 60, 1)
                .addModifier(this)
                .getActor();
    }

}
