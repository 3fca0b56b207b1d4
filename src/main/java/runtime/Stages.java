/*
 * Owns the run's eight layers and its lifecycle. The constructor makes the six static layers and
 * the end screen. load empties the layers and reattaches them to the TransitionStage root, builds
 * the world, the car, the drag control and the traffic, sets the run flags, and starts two polling
 * actions on stageActor. resume shows the end screen, and reset empties everything back to rest.
 * GameOverScreen then either revives the car in the same run or ends it and pays out.
 */
package runtime;

import app.flags.Flags;
import app.game.data.MissionData;
import app.game.data.PlayerData;
import app.rocket.TrafficSpawner;
import app.screens.GameplayScene;
import app.screens.Popup;
import app.ui.GameUtils;
import app.ui.ScreenManager;
import app.ui.SoundManager;
import app.ui.TransitionStage;
import drone.DroneScreen;
import game.DragScene;
import game.DroneSpawner;
import game.GameWorld;
import game.PlayerCar;
import game.map.BgMenuScreen;
import game.map.MissionPopup;
import game.weapon.Turret;
import item.AudioManager2;
import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;
import widgets.Label;

/**
 * The run: its layers in the world, the builder that starts a run from the garage, the reset
 * that ends it, and the screen that closes it (game over or stage complete).
 */
public class Stages {
    /**
     * Both names point to the last Stages made.
     */
    public static Stages instance, loader;
    /** The world's layers, bottom to top; their parent is the ripple stage inside the player root. */
    public static ToggleableNode spawnStage, stage, mainStage, defaultEffect;
    /** Actors that only carry the run's timed actions. */
    public static ToggleableNode fadeStage, stageActor;
    public static GameOverScreen gameOverScreen;
    /**
     * Per-instance layers, unlike the six statics: ground receives the GameWorld, and traffic is
     * handed to TrafficSpawner.
     */
    public ToggleableNode ground = new ToggleableNode(), traffic = new ToggleableNode();

    public Stages() {
        instance = loader = this;
        spawnStage = new ToggleableNode();
        stage = new ToggleableNode();
        mainStage = new ToggleableNode();
        defaultEffect = new ToggleableNode();
        fadeStage = new ToggleableNode();
        stageActor = new ToggleableNode();
        gameOverScreen = new GameOverScreen();
    }

    /** Starts a run: builds the world, the car, the controls and the traffic, then shows the boost picker. */
    public void load() {
        GameplayScene scene = GameplayScene.instance;
        scene.playerRoot.clearActions();
        TransitionStage root = TransitionStage.getInstance();
        // The ripple stage is one for the app; a menu rebuilt since the last run left that run's layers on it.
        root.clearChildren();
        // Each layer is emptied of actors and actions before it goes back onto root, so nothing
        // from an earlier run survives.
        for (ToggleableNode layer : layers()) {
            layer.clearChildren();
            layer.clearActions();
            root.H0(layer);
        }
        ground.addActor(new GameWorld());
        new PlayerCar();
        // The car must exist before this line, because DragScene is given PlayerCar.instance.
        new DragScene(PlayerCar.instance);
        new TrafficSpawner(traffic);
        scene.playerRoot.addActor(root);
        TransitionStage.inactive = false;
        Flags.setRun(true);
        Flags.gameOver = Flags.stageComplete = false;
        AudioManager2.boostActive = false;
        // The gun's countdown starts again with the run.
        Turret.fireCountdown = Turret.fireInterval;
        PlayerData.resetRunStats();
        scene.resetGame();
        BgMenuScreen.instance.fadeOut();
        // available stays true until the first drag; EnemySpawn and the drone schedule both do
        // nothing while it is set.
        MissionPopup.BoostPopup.available = true;
        gameOverScreen.revived = false;
        gameOverScreen.x0(false);
        GameUtils.scale = 1;
        MissionPopup.instance.setScreenMode("Pause");
        // The boost picker is only for the run's start: once the car is driven, pauses show the missions.
        stageActor.k(new l3.a_2() {
            @Override
            public boolean a(float delta) {
                // Until DragScene.dragging turns true, nothing changes. The first drag clears
                // available, which lets car spawns and drone joins begin.
                if (!DragScene.dragging) return false;
                MissionPopup.BoostPopup.available = false;
                return true;
            }
        });
        scheduleDrones();
    }

    /** The world's layers, bottom to top. */
    public final ToggleableNode[] layers() {
        return new ToggleableNode[] {ground, traffic, spawnStage, stage, mainStage, defaultEffect, fadeStage, stageActor};
    }

    /** A drone companion joins the car every interval that the drone page set for the unlocked drones. */
    public final void scheduleDrones() {
        stageActor.k(new l3.a_2() {
            public float waited;

            @Override
            public boolean a(float delta) {
                // The smallest positive interval among the slots is used; for example, {0, 20, 15,
                // 0, 0} gives 15. It is worked out again on every call, so a change on the drone
                // page applies at once.
                float interval = 0;
                for (int i = 0; i < DroneSpawner.spawnIntervals.length; i++) {
                    if (DroneSpawner.spawnIntervals[i] > 0 && (interval == 0 || DroneSpawner.spawnIntervals[i] < interval)) {
                        interval = DroneSpawner.spawnIntervals[i];
                    }
                }
                // While any of these holds, waited does not grow, so paused time and the picker
                // phase do not count toward the next join.
                if (!Flags.running || MissionPopup.BoostPopup.available || interval <= 0 || DroneScreen.unlockedDrones.isEmpty()) return false;
                if ((waited += delta) >= interval) {
                    // The remainder past the interval is dropped, so each join counts a full
                    // interval from the frame that reached it.
                    waited = 0;
                    PlayerCar.instance.addCompanion();
                }
                return false;
            }
        });
    }

    /** The car is gone after its death shake: the game-over screen offers to continue. */
    public void resume() {
        // gameOver is set before show, which reads only stageComplete to choose the title.
        Flags.gameOver = true;
        gameOverScreen.show();
    }

    /** Ends the run: its objects and timed actions go, the flags and the speed are back to rest. */
    public void reset() {
        Flags.setRun(false);
        Flags.gameOver = Flags.stageComplete = false;
        GameUtils.scale = 1;
        AudioManager2.boostActive = false;
        TransitionStage.inactive = true;
        TransitionStage.getInstance().o();
        // The layers are emptied here but stay on root; the next load detaches them by clearing
        // root first.
        for (ToggleableNode layer : layers()) {
            layer.clearChildren();
            layer.clearActions();
        }
        SoundManager.gameMusic.stop();
        SoundManager.carRunMusic.stop();
    }

    /** The screen at a run's end: game over (continue once, or end) or stage complete. */
    public static class GameOverScreen extends Popup {
        public Label title, score;
        public ToggleableNode continueButton, endButton;
        public boolean revived;

        public GameOverScreen() {
            super(true);
            // Title and score start empty; show fills them in for the current run.
            title = ActorBuilder.ofText("").setDimensions(600, 80).setAlignment(1).setTextScale(1.6f)
                    .setPosition(screenWidth / 2, 860).addModifier(content).getActor();
            score = ActorBuilder.ofText("").setDimensions(600, 60).setAlignment(1)
                    .setPosition(screenWidth / 2, 760).addModifier(content).getActor();
            continueButton = ActorBuilder.ofPath("btUseBoost", "CONTINUE").setPosition(screenWidth / 2, 600)
                    .addModifier(content).clickAnimated(this::revive).getActor();
            endButton = ActorBuilder.ofPath("btUseBoost", "END").setPosition(screenWidth / 2, 470)
                    .addModifier(content).clickAnimated(this::end).getActor();
        }

        public void show() {
            boolean won = Flags.stageComplete;
            Flags.setRun(false);
            title.setText(won ? "STAGE COMPLETE" : "GAME OVER");
            score.setText("SCORE " + (int) PlayerData.runScore);
            // Continue is shown only after a loss and only once; load resets revived for each run.
            continueButton.setVisible(!won && !revived);
            GameUtils.scale = 1;
            ScreenManager.addToScreen(ScreenManager.Screen.ui, this);
            fadeIn();
        }

        /** Plays on from where the car died, once a run. */
        public void revive() {
            revived = true;
            fadeOut();
            MissionData.addContinueProgress();
            // The run flags go back on and gameOver off before the car revives, and the scene is
            // left paused, so play continues from the pause state.
            Flags.setRun(true);
            Flags.gameOver = false;
            PlayerCar.instance.revive();
            GameplayScene.instance.setPaused(true);
        }

        /** Back to the menu: the run's coins and EXP (doubled by the boost) are added and the best score saved. */
        public void end() {
            fadeOut();
            MissionData.addPlay10Progress();
            // Coins are added as counted, with no multiplier.
            BgMenuScreen.addMoney(PlayerData.runCoins);
            // The cast applies before the division: a score of 1234.7 gives 1234 / 10 = 123, and a
            // multiplier of 2 then gives 246 EXP.
            PlayerData.addExp((int) PlayerData.runScore / 10 * MissionPopup.BoostPopup.instance.getExpMultiplier());
            GameplayScene.instance.endRun();
            BgMenuScreen.instance.fadeIn();
        }
    }
}
