/*
 * Drone menu page. It shows a header with a wrench-priced open-box button, a floating wrench
 * counter, a grid of one DroneSlot per drone id, an info label, and the DroneOpenScreen overlay.
 * Its static fields (instance, droneSlots, dataTable, unlockedDrones, infoLabel) are shared with
 * DroneSlot and the opening actions. The constructor fills droneSlots and instance, so every
 * static method here needs a DroneScreen to have been built first. addWrench keeps PlayerData, the
 * counter label, stored prefs and the open button's visibility in step.
 */
package drone;

import com.badlogic.gdx.utils.ObjectMap;

import app.game.data.PlayerData;

import listeners.InputListener;

import java.util.ArrayList;

import game.map.BgMenuScreen;

import scene.InputEvent;
import scene.Node;

import app.screens.TutorialScreen;

import graphics.Colors;

import assets.Tags;

import ui.scene.ActorBuilder;
import ui.scene.SlideButton;
import ui.scene.ToggleableNode;
import ui.scene.UiFactory;

import app.ui.GameUtils;
import app.ui.NumberFormatter;
import app.ui.Prefs;
import app.ui.ScreenManager;
import app.ui.SoundManager;

import widgets.Actor;
import widgets.GridLayout;
import widgets.Label;

public class DroneScreen extends BgMenuScreen.MenuPage {

    public Actor headerBox;
    public SlideButton openButton;
    public ToggleableNode wrenchBox;
    public Label wrenchLabel;

    public static Label infoLabel;

    public static DroneScreen instance;

    public static String GUN = "droneGun";
    public static String HEAL = "droneHeal";
    public static String LASER = "droneLaser";
    public static String SHIELD = "droneShield";

    /**
     * The position of an id in this array is the slot index. That index also selects the column in
     * dataTable rows such as Name and Money.
     */
    public static String[] DRONE_IDS = new String[]{GUN, HEAL, LASER, SHIELD, "droneRocket"};
    /**
     * Loaded when the class is initialised. The code reads it by row keys such as "Name",
     * "Information", "Money"+level, "light"+level and "Time"+level, and each row is an array of
     * strings.
     */
    public static ObjectMap<String, String[]> dataTable = GameUtils.loadDataTable("drone");
    public static ArrayList<String> unlockedDrones = new ArrayList<String>();

    /**
     * Entries stay null until the constructor creates each DroneSlot. The canBuyMore loops would
     * fail before then.
     */
    public static DroneSlot[] droneSlots = new DroneSlot[DRONE_IDS.length];

    public DroneScreen() {
        super(1);
        instance = this;

        headerBox = UiFactory.createSprite("boxRdDrone", pageWidth - 20, pageHeight - 100, 18, this);
        Node skeleton = createSkeleton(pageWidth / 2 - 180, headerBox.getY(4) - 70.0f, this);
        skeleton.applyScale(1.2f);

        UiFactory.createSprite("boxOpenDrone", headerBox.getX(1), headerBox.getY(1), 1, this);

        openButton = ActorBuilder.ofPath("btOpenDrone", "50").setScale(1.4f)
                .setPosition(headerBox.getX(1), headerBox.getY(4) + 6.0f).addModifier(this).getActor();
        ActorBuilder.wrapAsBuilder(openButton.label).setTextScale(0.6f).setColor(Colors.PRICE_TEXT).setSize(-3.0f, -5.0f);
        openButton.addListener(new InputListener() {
            @Override
            public void clicked(InputEvent event, float eventX, float eventY) {
                SoundManager.playPop();
                // A box costs BOX_COST (50) wrenches; below that, or with no slot that can
                // take a box, the click does nothing.
                boolean slotFree = false;
                for (DroneSlot slot : droneSlots) slotFree |= slot.canBuyMore();
                if (PlayerData.totalWrench < DroneOpenScreen.BOX_COST || !slotFree) {
                    return;
                }
                // The wrenches are spent at click time. Which slot gets the box is decided later,
                // when OpenSequence runs.
                addWrench(-DroneOpenScreen.BOX_COST);
                DroneOpenScreen.instance.setDroneOpened(true);
                //Tutorial progression
                if (Tags.tutorialActive) {
                    TutorialScreen.instance.finish();
                }
            }
        });

        // The counter is built without a parent and added to the shared "other" screen rather than
        // to this page. That lets showWrenchBoxForTab show it over other tabs.
        wrenchBox = UiFactory.createLabeledPanel("0", Colors.BODY_TEXT, 0.5f, "boxWrenchDrone", headerBox.getX(8), headerBox.getY(2), 18, null);
        // Child 1 of the labeled panel is its text label, which addWrench updates.
        wrenchLabel = (Label) wrenchBox.getChild(1);
        wrenchLabel.resize(55.0f, 40.0f);
        wrenchLabel.moveToAligned(GameUtils.getFirstImage(wrenchBox).getX(1) + 20.0f,
                GameUtils.getFirstImage(wrenchBox).getY(1), 1);
        wrenchBox.addListener(new InputListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playPop();
            }
        });
        // Starts hidden. showWrenchBoxForTab and setWrenchVisible control it.
        wrenchBox.setVisible(false);
        ScreenManager.addToScreen(ScreenManager.Screen.other, wrenchBox);

        Actor warehouseLabel = UiFactory.createSprite("lbDrone", 360.0f, 810.0f, 2, this);
        Actor infoBox = UiFactory.createSprite("boxInfo", pageWidth / 2, skeleton.getBottom() + 48.0f, 2, this);
        GameUtils.setFrameScaleY(infoBox, -1.0f);
        GridLayout gridLayout = createPanel(0.0f, warehouseLabel.getY(4) - 30.0f, 10, 720.0f, 460.0f, this);
        // A new row starts before indices 2 and 4, so five ids fill rows of 2, 2 and 1.
        for (int i = 0; i < DRONE_IDS.length; i++) {
            if (i != 0 && (i % 2) == 0) {
                gridLayout.row();
            }
            droneSlots[i] = new DroneSlot(i);
            gridLayout.add(droneSlots[i]).size(288.0f, 288.0f).padBottom(40.0f).padRight(40.0f);
        }

        infoLabel = UiFactory.createSliderBar("Select drone to\nsee information", 8, Colors.BODY_TEXT, 0.9f, infoBox.getX(1) + 145, infoBox.getY(1), 1, 290.0f, 100.0f, this);

        // The overlay is added last, so it sits above every other child of the page.
        addActor(new DroneOpenScreen());
    }

    /**
     * Only tab ids 1 and 4 show the counter, each at its own position. Any other id returns early
     * and leaves the counter's visibility as it was.
     */
    public static void showWrenchBoxForTab(int id) {
        boolean wrenchTab = false;
        switch (id) {
            case 1:
            case 4:
                wrenchTab = true;
                break;
        }
        if (!wrenchTab) {
            return;
        }
        setWrenchVisible(true);
        instance.wrenchBox.moveTo((id == 1) ? 360.0f : 600.0f,
                (id == 1) ? 1137.0f : 1120.0f);
    }

    /**
     * Sets if you want the wrench box visible or not
     */
    public static void setWrenchVisible(boolean visible) {
        instance.wrenchBox.setVisible(visible);
    }

    /**
     * Adds more wrenches to the total
     */
    public static void addWrench(int add) {
        // add may be negative. For example, a total of 120 with add -50 becomes 70: the label
        // shows "70", the value is saved, and the open button stays visible because 70 >= 50. At
        // 40 it would be hidden.
        int total = PlayerData.totalWrench;
        total += add;
        instance.wrenchLabel.setText(NumberFormatter.formatWithCommas(total));
        PlayerData.totalWrench = total;
        Prefs.putInt("totalWrench", PlayerData.totalWrench);
        instance.openButton.setVisible(PlayerData.totalWrench >= DroneOpenScreen.BOX_COST);
    }

    /**
     * Refresh the wrench count and all slots
     */
    public static void refreshAll() {
        // Adding zero re-syncs the label and the open button without changing the total. The slots
        // are then redrawn from their stored state.
        addWrench(0);
        for (DroneSlot slot : droneSlots) {
            slot.refreshSlots();
        }
    }
}
