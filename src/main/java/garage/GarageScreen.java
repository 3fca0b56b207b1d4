/*
 * Full-screen garage popup with a scrollable row of cars and their gun upgrades, arrows to step
 * between cars, tabs that switch between an upgrade panel and the skin gallery, and an info bar
 * with a boss message. Static state loaded from the "garage" data table (names, car count, car
 * item nodes) is shared with CarGallery and SkinClickListener. selectedCar here is the car being
 * viewed, which differs from CarGallery's saved selection. After changing selectedCar, changeCar
 * and setGarageVisible refresh the upgrade panel, the gallery, the scroll position and the info
 * bar.
 */
package garage;

import com.badlogic.gdx.utils.ObjectMap;

import app.ui.GameUtils;
import app.ui.ScreenManager;
import app.ui.SoundManager;
import app.ui.UiActions;

import game.map.BgMenuScreen;
import game.weapon.Turret;

import scene.InputEvent;

import actions.ActionBuilder;
import actions.SequenceAction;

import widgets.Actor;
import widgets.GridLayout;
import widgets.Label;

import listeners.InputListener;

import assets.Tags;
import assets.Textures;

import graphics.Colors;

import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;

public class GarageScreen extends ToggleableNode {
    public static GarageScreen instance;
    public int screenWidth = ScreenManager.width;
    public int screenHeight = ScreenManager.height;

    /**
     * Loaded once in the static block; the "Name" row gives the car names, and its length fixes
     * carCount.
     */
    public static ObjectMap<String, String[]> garageData;
    public static int carCount;
    public static int selectedCar= 0;

    public Label carNameLabel;
    /**
     * Sized from carCount, which the static block has already set by the time any instance is
     * created.
     */
    public Label[] equippedLabels= new Label[carCount];

    public ToggleableNode offBox;
    public ToggleableNode onBox;
    public GridLayout carScroll;
    /**
     * Static so that applyGunLayout and setEquippedSkin can reach car nodes without an instance;
     * createCarItem fills slot i for car i.
     */
    public static ToggleableNode[] carItems;

    public ToggleableNode carsRoot;
    public Label infoLabel;
    public int newCarTag = Tags.NONE;

    static {
        // Runs before the first instance exists, so every array sized from carCount has its final
        // length.
        garageData = GameUtils.loadDataTable("garage");
        carCount = garageData.get("Name").length;
        carItems = new ToggleableNode[carCount];
    }

    public GarageScreen(){
        instance = this;
        carsRoot = new ToggleableNode();
        setVisible(false);

        // Background
        ActorBuilder.ofTexture(Textures.BACKGROUND)
                .setDimensions(screenWidth, screenHeight)
                .setColor(Colors.BACKGROUND)
                .setAlpha(0.7f)
                .setPositionAligned(0, 0, 12)
                .addModifier(GarageScreen.this);

        // Panel
        Actor bgGarage = ActorBuilder.ofImage("bgGarage")
                .setPositionAligned(0, 0, 12)
                .addModifier(GarageScreen.this)
                .getActor();

        // Swipe arrows
        Actor arrowRight = ActorBuilder.ofImage("arrow")
                .setPositionAligned(screenWidth /2+200, bgGarage.getAnchorY(2)+30, 4)
                .addModifier(GarageScreen.this)
                .getActor();
        arrowRight.addListener(new InputListener(){
            @Override
            public void onClick(InputEvent event, float x, float y) {
                SoundManager.playPop();
                swipeCar(GarageScreen.this,true);
            }
        });

        Actor arrowLeft = ActorBuilder.ofImage("arrow")
                .setPositionAligned(screenWidth /2-200, bgGarage.getAnchorY(2)+30, 4)
                .addModifier(GarageScreen.this)
                .getActor();
        arrowLeft.addListener(new InputListener(){
            @Override
            public void onClick(InputEvent event, float x, float y) {
                SoundManager.playPop();
                swipeCar(GarageScreen.this,false);
            }
        });

        // The negative scales on the right arrow mirror the shared "arrow" image so the two arrows
        // point in opposite directions.
        UiActions.scaleBetween(arrowRight, -1.8f, -2.2f, 0.4f);
        UiActions.scaleBetween(arrowLeft, 1.8f, 2.2f, 0.4f);

        // Car name
        carNameLabel = ActorBuilder.ofText(""+ garageData.get("Name")[0] )
                .setDimensions(400, 80)
                .setPositionAligned(screenWidth /2, arrowRight.getAnchorY(1), 1)
                .addModifier(GarageScreen.this)
                .getActor();

        //back
        Actor backButton = ActorBuilder.ofImage("btLbBack")
                .setPositionAligned(0, 0, 12)
                .addModifier(GarageScreen.this)
                .getActor();
        backButton.addListener(new InputListener(){
            @Override
            public void onClick(InputEvent event, float x, float y) {
                SoundManager.playPop();
                GarageScreen.instance.setGarageVisible(false);
            }
        });

        // Tab customize/power
        offBox = ActorBuilder.ofAtlasRegion("boxOff", "CUSTOMIZE")
                .setPositionAligned(300, screenHeight /2-10, 8)
                .addModifier(GarageScreen.this)
                .getActor();
        offBox.addListener(new InputListener(){
            @Override
            public void onClick(InputEvent event, float x, float y) {
                SoundManager.playPop();
                setUpgradeMode(GarageScreen.this,false);
            }
        });

        onBox = ActorBuilder.ofAtlasRegion("boxOn", "UPGRAGE")
                .setPositionAligned(-10, screenHeight /2-10, 8)
                .addModifier(GarageScreen.this)
                .getActor();
        onBox.addListener(new InputListener(){
            @Override
            public void onClick(InputEvent event, float x, float y) {
                SoundManager.playPop();
                setUpgradeMode(GarageScreen.this,true);
            }
        });

        // Both panels are created before buildCarItems, because createCarItem reads
        // CarUpgradePanel.instance and reads CarGallery.selectedCar and selectedSkin, which the
        // CarGallery constructor loads from Prefs.
        addChild(new CarUpgradePanel());
        addChild(new CarGallery());

        buildCarItems();
        buildInfoBar();
    }

    public static void setUpgradeMode(GarageScreen instance, boolean isUpgradeMode) {
        instance.switchMode(isUpgradeMode);
    }

    public static void swipeCar(GarageScreen instance, boolean isNext){
        instance.changeCar(isNext);
    }

    // Applies visual effects and layout for gun upgrades on the specified car.
    public static void applyGunLayout(boolean center, int upgradeLevel, int carIndex) {
        // Maps the upgrade count to a gun tier: below 6 is tier 1, 6 to 10 is tier 2, and 11 or
        // more is tier 3. For example, 7 gives tier 2.
        int level = (upgradeLevel < 6) ? 1 : (upgradeLevel < 11) ? 2 : 3;
        Turret.setGunLevel(center, carIndex, level);
        if (center) {
            if (level >= 2) {
                // Tier 1 keeps the "guncenter1" image set in createCarItem; higher tiers switch it
                // to "guncenter2" or "guncenter3".
                GameUtils.addLabel(GameUtils.getChildImage(carItems[carIndex], 1), "guncenter" + level);
            }
            // A short pulse: scale up to 2.6, then back to 2.0, each step taking 0.1 seconds.
            GameUtils.getChildImage(carItems[carIndex], 1).addAction(new SequenceAction(
                    ActionBuilder.scaleTo(2.6f,2.6f,0.1f),
                    ActionBuilder.scaleTo(2.0f,2.0f,0.1f)));
        } else {
            // Children 2 and 3 are the right and left side guns, hidden until a side upgrade is
            // applied. The left gun keeps a negative x scale in its pulse so it stays mirrored,
            // matching the -2 frame set in createCarItem.
            for (int j = 2; j <= 3; j++) {
                if (!carItems[carIndex].getChild(j).isVisible()) {
                    carItems[carIndex].getChild(j).setVisible(true);
                }
                GameUtils.getChildImage(carItems[carIndex], j).addAction(new SequenceAction(
                        ActionBuilder.scaleTo(j == 2 ? 2.6f : -2.6f,2.6f,0.1f),
                        ActionBuilder.scaleTo(j == 2 ? 2.0f : -2.0f,2.0f,0.1f)));
            }
        }
    }

    // Builds the car item display.
    public final void buildCarItems() {
        carScroll = ActorBuilder.emptyOfSize(720, 370)
                .setPositionAligned(screenWidth / 2,1060, 2)
                .addModifier(GarageScreen.this)
                .getActor();
        carScroll.setCellWidth(240).setCellHeight(260);

        for (int i = 0; i < carCount; i++) {
            // Each car is first shown with skin 0, for example "car10" for car 1; setEquippedSkin
            // later changes the image of the viewed car.
            String carLabel = "car" + i + "0";
            ToggleableNode child = createCarItem(carLabel, i);
            carScroll.addCell(child)
                    .setCellSize(GameUtils.textWidth(carLabel), GameUtils.textHeight(carLabel))
                    .setColumnWidth(170);
        }
    }

    public final void scrollToSelected() {
        carScroll.layout();
        // Targets x = (2 - selectedCar) * 375, so car 0 goes to 750, car 2 to 0 and car 4 to -750.
        // layout runs first so the cells are placed before the row moves.
        UiActions.moveAbsoluteTimed(carScroll, (2 - selectedCar) * 375, carScroll.getAnchorY(1), 8, 0.3f);
    }

    // Creates a car item with gun upgrade and car image
    public final ToggleableNode createCarItem(String carLabel, int carIndex){
        // Children are added in this order, and applyGunLayout and setEquippedSkin address them by
        // index: 0 car image, 1 center gun, 2 right gun, 3 left gun, 4 Equipped label.
        carItems[carIndex] = new ToggleableNode();

        // Car image and gun base
        Actor carImage = ActorBuilder.ofImage(carLabel)
                .setPositionAligned(0, 0, 12)
                .addModifier(carItems[carIndex])
                .getActor();

        Actor guncenter = ActorBuilder.ofImage("guncenter1")
                .setPositionAligned(carImage.getAnchorX(1)+10, carImage.getAnchorY(1)+50, 1)
                .addModifier(carItems[carIndex]).getActor();
        GameUtils.setFrameUniform(guncenter, 2);

        Actor gunRight = ActorBuilder.ofImage("gunside")
                .setPositionAligned(carImage.getAnchorX(16), carImage.getAnchorY(1), 1)
                .addModifier(carItems[carIndex])
                .getActor();
        GameUtils.setFrameUniform(gunRight, 2);
        gunRight.setVisible(false);

        Actor gunLeft = ActorBuilder.ofImage("gunside")
                .setPositionAligned(carImage.getAnchorX(8)+22, carImage.getAnchorY(1), 1)
                .addModifier(carItems[carIndex])
                .getActor();
        GameUtils.setFrameXY(gunLeft, -2,2);
        gunLeft.setVisible(false);

        // Only the saved car shows its saved skin; every other car keeps skin 0.
        if (carIndex == CarGallery.selectedCar) {
            GameUtils.addLabel(carImage, "car" + carIndex + CarGallery.selectedSkin);
        }

        // Called once the car image and the three gun images are on carItems[carIndex], since the
        // upgrade effects act on that stored node.
        CarUpgradePanel.instance.applyUpgradeEffects(carIndex);

        // "Equipped" label, shown for the equipped car
        equippedLabels[carIndex] = ActorBuilder.ofText("Equipped")
                .setPositionAligned(carImage.getAnchorX(1), carImage.getAnchorY(4)+20, 2)
                .addModifier(carItems[carIndex]).getActor();
        // Hidden until refreshEquipped shows the label for selectedCar.
        equippedLabels[carIndex].setVisible(false);

        return carItems[carIndex];
    }

    // Creates and positions panel that displays the boss requirement message.
    public final void buildInfoBar(){
        addChild(carsRoot);
        carsRoot.setSize(screenWidth, 590);
        carsRoot.setPositionAligned(screenWidth/2, 80, 4);

        Actor bgPanel = ActorBuilder.ofTexture(Textures.BACKGROUND)
                .setDimensions(screenWidth, 590)
                .setColor(Colors.BACKGROUND)
                .setAlpha(1)
                .setPositionAligned(carsRoot.getWidth() / 2f, carsRoot.getHeight() / 2f, 1)
                .addModifier(carsRoot).getActor();

        infoLabel = ActorBuilder.ofText(getBossMessage())
                .setPositionAligned(bgPanel.getAnchorX(1), bgPanel.getAnchorY(1), 1)
                .addModifier(carsRoot)
                .getActor();
    }

    // Toggle between skin gallery and upgrade panel
    public final void switchMode(boolean isPower) {
        // With isPower true, the upgrade tab gets the "boxOn" image and the customize tab gets
        // "boxOff"; false swaps them.
        String off = isPower? "boxOff": "boxOn";
        String on = isPower? "boxOn": "boxOff";

        GameUtils.addLabelAt(GameUtils.getFirstImage(onBox),on,
                GameUtils.getFirstImage(onBox).getAnchorX(1), GameUtils.getFirstImage(onBox).getAnchorY(1),
                1, GameUtils.textWidth(on), GameUtils.textHeight(on));

        GameUtils.addLabelAt(GameUtils.getFirstImage(offBox),off,
                GameUtils.getFirstImage(offBox).getAnchorX(1), GameUtils.getFirstImage(offBox).getAnchorY(1),
                1, GameUtils.textWidth(off), GameUtils.textHeight(off));

        // Exactly one of the two panels is active: the upgrade panel when isPower is true, the
        // skin gallery otherwise.
        CarUpgradePanel.instance.setActive(isPower);
        CarGallery.instance.showGarage(!isPower);
    }

    // Returns the boss requirement message text for current car.
    public final String getBossMessage(){
        return "You need to defeat boss "+selectedCar+" to open this car";
    }

    // Swipes garage between cars.
    public final void changeCar(boolean next)
    {
        // Stepping stops at car 0 and car 4 instead of wrapping; a next at car 4 leaves it at 4
        // but still refreshes everything below.
        if (next && selectedCar < 4){ selectedCar++; }

        else if (!next && selectedCar > 0){ selectedCar--; }

        // The order matters: the name label, upgrade panel and gallery read the new selectedCar,
        // and only then does the row scroll and the info bar update.
        carNameLabel.setText(""+ garageData.get("Name")[selectedCar] );
        CarUpgradePanel.instance.refreshAll();
        CarGallery.instance.refreshGarage();
        scrollToSelected();
        updateInfo();
    }

    public void refreshEquipped() {
        //reset equipped label
        for (Label eqLabel : equippedLabels){
            eqLabel.setVisible(false);
        }
        // selectedCar must be below carCount here, or the array access throws.
        equippedLabels[selectedCar].setVisible(true);
    }

    // Updates UI elements based on selected car state.
    public final void updateInfo(){
        // The new-car message is shown once and the tag is then reset, so later updates do not
        // repeat it.
        if (this.newCarTag != Tags.NONE) {
            UiActions.showLabel(this, "You have opened a new car", Colors.DEFAULT, 2f,
                    screenWidth /2, 500, 1, this);
            this.newCarTag = Tags.NONE;
        }
        carsRoot.setVisible(selectedCar > Tags.NONE);
        infoLabel.setText(getBossMessage());
    }

    // Toggle visibility of entire garage popup
    public void setGarageVisible(boolean isVisible) {
        // Opening or closing always resets the viewed car to the saved one, discarding any earlier
        // swipes.
        selectedCar = CarGallery.selectedCar;
        this.scrollToSelected();
        // The menu tab strip is hidden while the garage is open and shown again when it closes.
        BgMenuScreen.instance.setTabStripVisible(!isVisible);

        setVisible(isVisible);

        CarUpgradePanel.instance.refreshAll();
        CarGallery.instance.refreshGarage();
        // GarageScreen2.showSelectedCar is called only on close, after both panels are refreshed.
        if (!isVisible) { GarageScreen2.showSelectedCar(); }

        refreshEquipped();
        updateInfo();
    }

    // Shows the given skin on the selected car's image
    public static void setEquippedSkin(int skin) {
        // Replaces the image on child 0 of the viewed car's node with the skin image; for example,
        // car 1 and skin 2 give "car12".
        GameUtils.addLabel(GameUtils.getFirstImage(carItems[GarageScreen.selectedCar]), "car"+GarageScreen.selectedCar+skin);
    }
}
