/*
 * Full-screen overlay that plays the box-opening animation on the drone page. setDroneOpened shows
 * it, resets its widgets and starts the cycling drone image. The OPEN button's OpenClickListener
 * then drives OpenSequence, ShowDroneAction and UnlockAction, which reach the screen's fields
 * through the static accessors. pickRandomAvailable chooses which drone slot receives the box. It
 * uses the static DroneScreen.droneSlots, so DroneScreen must have built its slots before that
 * call.
 */
package drone;

import collection.ItemArray;

import java.util.ArrayList;

import game.map.BgMenuScreen;

import scene.Action;

import graphics.Colors;

import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;
import ui.scene.UiFactory;

import app.ui.GameUtils;
import app.ui.ScreenManager;
import app.ui.TextActor;

import widgets.Actor;
import widgets.Label;

public class DroneOpenScreen extends ToggleableNode {

    /**
     * Set by the constructor, so it refers to the most recently built overlay. DroneScreen uses it
     * when the open button is clicked.
     */
    public static DroneOpenScreen instance;
    /**
     * These are read once, when the class is initialised. Later changes to ScreenManager's size do
     * not reach them.
     */
    public static int SCREEN_W = ScreenManager.width;
    public static int SCREEN_H = ScreenManager.height;
    /**
     * DroneSlot removes a slot's index from this list once the slot passes MAX_LEVEL.
     */
    public static ArrayList<Integer> openedLevels = new ArrayList<Integer>();

    /**
     * Wrench price of one box. DroneScreen checks it before opening and deducts it, and it also
     * decides whether DroneScreen's open button is visible.
     */
    public static final int BOX_COST = 50;

    /**
     * Seconds between image swaps in startCycle. It is 0.15 after opening and 0.06 after the OPEN
     * click, which makes the image spin faster.
     */
    public float tickRate = 0.4f;
    public int selectedIndex = 0;
    public ToggleableNode panel;
    public Actor droneImage;
    /**
     * True means the next button click starts an opening. False means an opening has run and the
     * next click closes the overlay.
     */
    public boolean ready = true;
    public ToggleableNode buttonGroup;
    public Label statusLabel;
    public Label titleLabel;
    public Actor lid;
    public TextActor openEffect;

    public DroneOpenScreen() {
        this.panel = new ToggleableNode();
        instance = this;

        UiFactory.createPositionedSprite("bgOpenDrone", 0.0f, 0.0f, 12, SCREEN_W, SCREEN_H, this);

        droneImage = UiFactory.createSprite(DroneScreen.GUN, SCREEN_W / 2 - 10, (SCREEN_H / 2) + 90, 4, this);
        GameUtils.setFrameUniform(droneImage, 1.6f);

        titleLabel = ActorBuilder.ofText(" ").setPosition(SCREEN_W / 2, SCREEN_H - (200 + 30)).addModifier(this).getActor();

        statusLabel = ActorBuilder.ofText("UNLOCKED").setDimensions(500.0f, 200.0f).setTextScale(2.0f)
                .setPositionAligned(SCREEN_W / 2, 200 + 350.0f, 1).addModifier(this).getActor();

        buttonGroup = UiFactory.createLabeledPanel("OPEN", Colors.BUTTON_TEXT, 0.8f, "bt", SCREEN_W / 2, 150.0f, 4, this);
        buttonGroup.addListener(new OpenClickListener(this));

        panel.moveTo(SCREEN_W / 2, 370.0f);

        ToggleableNode group = ActorBuilder.ofBlend().addModifier(this).getActor();
        openEffect = new TextActor("opendrone").setSize(panel.getX(1), panel.getY(1) + 50.0f).setSpeed(1.3f).applyEffect(group);
        addActor(panel);

        Actor hopDrone = UiFactory.createSprite("hopDrone", 65.0f, 0.0f, 1, panel);
        lid = UiFactory.createSprite("napDrone", hopDrone.getLeft() + 20.0f, hopDrone.getY(2) + 25.0f, 10, panel);
        // The overlay starts hidden. Only setDroneOpened(true) shows it.
        setVisible(false);
    }

    /**
     * These static accessors let the listener and action classes read and change the screen's
     * state. Each setter returns the value it stored.
     */
    public static boolean isReady(DroneOpenScreen screen) {
        return screen.ready;
    }

    public static boolean setReady(DroneOpenScreen screen, boolean ready) {
        screen.ready = ready;
        return ready;
    }

    public static ToggleableNode getButtonGroup(DroneOpenScreen screen) {
        return screen.buttonGroup;
    }

    public static Label getStatusLabel(DroneOpenScreen screen) {
        return screen.statusLabel;
    }

    public static float setTickRate(DroneOpenScreen screen, float tickRate) {
        screen.tickRate = tickRate;
        return tickRate;
    }

    public static Actor getDroneImage(DroneOpenScreen screen) {
        return screen.droneImage;
    }

    public static int getSelectedIndex(DroneOpenScreen screen) {
        return screen.selectedIndex;
    }

    public static int setSelectedIndex(DroneOpenScreen screen, int selectedIndex) {
        screen.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static int pickRandomUnlocked(DroneOpenScreen screen) {
        return screen.pickRandomAvailable();
    }

    public static Label getTitleLabel(DroneOpenScreen screen) {
        return screen.titleLabel;
    }

    public static ToggleableNode getPanel(DroneOpenScreen screen) {
        return screen.panel;
    }

    public static Actor getLid(DroneOpenScreen screen) {
        return screen.lid;
    }

    public static TextActor getOpenEffect(DroneOpenScreen screen) {
        return screen.openEffect;
    }

    /**
     * Adds an action that always returns false, so it keeps running until OpenSequence clears the
     * image's actions. The timer is reloaded from tickRate at each swap, so a change to tickRate
     * takes effect after the current period ends. For example, with tickRate 0.15 and a delta of
     * about 0.016, the image changes roughly every tenth frame.
     */
    public final void startCycle() {
        droneImage.addAction(new Action() {
            float timer = tickRate;
            int index = 0;

            @Override
            public boolean act(float delta) {
                if (timer <= 0) {
                    this.timer = tickRate;
                    // index is incremented before the modulo, so the first image shown is
                    // DRONE_IDS[1]. With five ids, indices 1 to 5 show ids 1, 2, 3, 4, 0, and the
                    // sequence then repeats.
                    String imgName = DroneScreen.DRONE_IDS[++index % DroneScreen.DRONE_IDS.length];
                    GameUtils.addLabelSized(droneImage, imgName, GameUtils.textWidth(imgName), GameUtils.textHeight(imgName));
                }
                timer -= delta;
                return false;
            }
        });
    }

    /**
     * Picks out a random available drone from the remaining set of drones
     */
    public final int pickRandomAvailable() {
        // Collects the index of each slot that can still take a box, meaning it is below full
        // level and has a free lock slot.
        ItemArray<Integer> set = new ItemArray<Integer>();
        for (int i = 0; i < DroneScreen.DRONE_IDS.length; i++) {
            if (DroneScreen.droneSlots[i].canBuyMore()) {
                set.add(i);
            }
        }
        // Picks one of the collected positions and returns the slot index stored there, not the
        // position itself.
        return set.get(GameUtils.computeInt(0, set.size - 1));
    }

    public void setDroneOpened(boolean opened) {
        // The menu tab strip is hidden while the overlay is open and shown again when it closes.
        BgMenuScreen.instance.setTabStripVisible(!opened);
        setVisible(opened);

        if (opened) {
            // Puts the lid, spin speed, panel, button and labels back to their starting state, so
            // every opening looks the same. A previous run will have changed them:
            // OpenClickListener sets the button to GREAT and UnlockAction moves it to y 300.
            lid.setRotation(0.0f);
            tickRate = 0.15f;
            startCycle();
            panel.setVisible(true);
            buttonGroup.setY(120.0f);
            statusLabel.setText(" ");
            titleLabel.setText(" ");
            GameUtils.getChildLabel(buttonGroup, 1).setText("OPEN");
        }

        // The wrench counter is hidden while the overlay is open.
        DroneScreen.setWrenchVisible(!opened);
    }
}
