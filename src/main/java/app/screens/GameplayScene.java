/*
 * In-game HUD and player container for a run, reachable through the static instance. The
 * constructor registers the scene on the game screen and stacks the player node, the HUD and a
 * shared layer. It then builds the HUD, creates Stages and finally the boss warning strip. During
 * a run, updateScore advances the score and progress bar until the map limit triggers the boss
 * fight. endRun detaches everything and saves the best score, and resetGame reattaches the scene
 * for the next run.
 */
package app.screens;

import app.rocket.TrafficSpawner;

import app.ui.GameUtils;
import app.ui.ScreenManager;
import app.ui.SoundManager;
import app.ui.UiActions;

import app.game.data.PlayerData;

import game.map.MissionPopup;
import game.map.GameMapScreen;

import widgets.Actor;
import widgets.Label;

import ui.scene.ActorBuilder;
import ui.scene.BloodBar;
import ui.scene.ToggleableNode;

import scene.Action;

import assets.Tags;

import runtime.Stages;

public class GameplayScene extends ToggleableNode {
    public static GameplayScene instance;
    /**
     * Shared by every instance and emptied in endRun.
     */
    public static ToggleableNode sharedLayer = new ToggleableNode();
    public Actor carIcon;
    public Actor warningBackground;
    public Actor warningLane;
    public Actor warningLabel;
    public ToggleableNode warningLayer;
    public BloodBar bossHealthBar;
    public ToggleableNode bossLayer;
    public Label moneyLabel;
    public BloodBar playerHealthBar;
    public Label scoreLabel;
    public ToggleableNode hudLayer;
    public BloodBar progressBar;
    public ToggleableNode playerRoot;
    public int screenHeight;
    public int screenWidth;
    /**
     * Progress bar height truncated to whole pixels, below 306.
     */
    public int progressPixels;
    /**
     * Largest horizontal offset of the player node on either side of centre.
     */
    public float laneLimit = 185.0f;
    /**
     * Score at which the boss fight starts, refreshed from the map limit on each scored update.
     */
    public int targetScore;

    public GameplayScene() {
        this.playerRoot = new ToggleableNode();
        this.hudLayer = new ToggleableNode();
        this.warningLayer = new ToggleableNode();
        this.screenWidth = ScreenManager.width;
        this.screenHeight = ScreenManager.height;
        this.progressPixels = 0;
        this.targetScore = GameMapScreen.readMapLimit();
        instance = this;
        ScreenManager.addToScreen(ScreenManager.Screen.game, this);
        addChild(this.playerRoot);
        addChild(this.hudLayer);
        addChild(sharedLayer);
        initHud();
        new Stages();
        initWarningBoss();
    }

    public final void initWarningBoss() {
        this.hudLayer.addChild(this.warningLayer);
        // The strip starts hidden; showBossWarning makes it visible.
        this.warningLayer.setVisible(false);
        this.warningBackground = ActorBuilder.ofImage("bgWarningBoss").setPositionAligned(0.0f, 1280.0f, 10).addModifier(this.warningLayer).getActor();
        // The lane starts at x -720 and the label at x 1080, both outside the 0 to 720 range;
        // showBossWarning slides them to 360.
        this.warningLane = ActorBuilder.ofImage("laneWarningBoss").setPositionAligned(-720.0f, this.warningBackground.getAlignedY(1) - 150, 1).addModifier(this.warningLayer).getActor();
        this.warningLabel = ActorBuilder.ofImage("lbWarningBoss").setPositionAligned(1080.0f, this.warningLane.getAlignedY(1), 1).addModifier(this.warningLayer).getActor();
    }

    // Grows the progress bar (max 306 px) and moves the car icon to its top
    public void updateProgress() {
        if (PlayerData.runScore < this.targetScore) {
            // runScore is a float, so the ratio is not truncated. A score of 50 against a target
            // of 200 gives 306 * 0.25 = 76.5, a bar height of 76.5 and 76 stored pixels. At or
            // above the target the bar keeps its last size.
            this.progressPixels = (int) (306.0f * (PlayerData.runScore / this.targetScore));
            this.progressBar.setHeight(306.0f * (PlayerData.runScore / this.targetScore));
            this.carIcon.setY(this.progressBar.getTop() - 5.0f);
        }
    }

    public float getPlayerX() {
        return this.playerRoot.getX();
    }

    public void movePlayerTo(float x) {
        // Maps a screen x from 0 to 720 onto an offset from +92.5 down to -92.5 (360 gives 0), so
        // the direction is reversed. The clamp to ±185 only matters outside that range: x 1500
        // gives about -292.9, which is set to -185.
        float offset = -((x / 720.0f) - 0.5f) * this.laneLimit;
        if (offset > this.laneLimit || offset < (-this.laneLimit)) {
            offset = offset > this.laneLimit ? this.laneLimit : -this.laneLimit;
        }
        this.playerRoot.setX(offset);
    }

    public final void initHud() {
        this.bossLayer = new ToggleableNode();
        this.hudLayer.addChild(this.bossLayer);
        Actor bossBox = ActorBuilder.ofImage("boxAva").setPositionAligned(this.screenWidth - 30, ScreenManager.height - 150, 16).addModifier(this.bossLayer).getActor();
        ActorBuilder.ofImage("avaBoss0").setScale(0.65f).alignToActor(bossBox).addModifier(this.bossLayer);
        this.bossHealthBar = new BloodBar("Player", bossBox.getAlignedX(8), bossBox.getAlignedY(1), 16, this.bossLayer);
        // Flips the boss bar and its overlay vertically with a y scale of -1.
        GameUtils.setFrameScaleY(this.bossHealthBar, -1.0f);
        GameUtils.setFrameScaleY(this.bossHealthBar.overlay, -1.0f);
        Actor playerBox = ActorBuilder.ofImage("boxAva").setPosition(80.0f, ScreenManager.height - 60).addModifier(this.hudLayer).getActor();
        ActorBuilder.ofImage("ava0").setScale(0.65f).alignToActor(playerBox).addModifier(this.hudLayer);
        this.playerHealthBar = new BloodBar("Player", playerBox.getAlignedX(16), playerBox.getAlignedY(1), 8, this.hudLayer);
        Actor scoreBox = ActorBuilder.ofImage("boxScore").setPositionAligned(30.0f, playerBox.getAlignedY(4) - 30, 10).addModifier(this.hudLayer).getActor();
        Actor moneyBox = ActorBuilder.ofImage("boxMoneyGame").setPositionAligned(35.0f, scoreBox.getAlignedY(4) - 15, 10).addModifier(this.hudLayer).getActor();
        // Run progress bar at x 50 around mid-screen, moved 22 below its given y; updateProgress
        // changes only its height.
        this.progressBar = new BloodBar("barDone", "barDoneRun", 50.0f, this.screenHeight / 2, 1, this.hudLayer);
        this.progressBar.setY(this.progressBar.getY() - 22.0f);
        // updateProgress later keeps this icon 5 units below the bar's top.
        this.carIcon = ActorBuilder.ofImage("car00").setUniformScale(0.3f).setPositionAligned(this.progressBar.getAlignedX(1), this.progressBar.getAlignedY(4), 4).addModifier(this.hudLayer).getActor();
        this.scoreLabel = ActorBuilder.ofText("0").setDimensions(80.0f, 30.0f).setAlignment(8).setTextScale(0.7f).alignToActor(scoreBox).setWidth(20.0f).addModifier(this.hudLayer).getActor();
        this.moneyLabel = ActorBuilder.ofText("0").setDimensions(70.0f, 30.0f).setAlignment(8).setTextScale(0.7f).alignToActor(moneyBox).setWidth(25.0f).addModifier(this.hudLayer).getActor();
    }

    public void endRun() {
        remove();
        Stages.instance.reset();
        sharedLayer.clearChildren();
        PlayerData.saveBestScore();
    }

    public void resetGame() {
        setBossHudVisible(false);
        ScreenManager.addToScreen(ScreenManager.Screen.game, this);
        // Puts the player node back at index 0, ahead of the HUD and shared layer in child order.
        addChildAt(0, this.playerRoot);
        this.scoreLabel.setValue(0);
        this.moneyLabel.setValue(0);
        // With the score at 0, updateProgress shrinks the bar to height 0 as long as the target is
        // positive.
        PlayerData.runScore = 0.0f;
        updateProgress();
    }

    public void addRunMoney(int amount) {
        // The counter animates from the old total, so it must read runMoney before the additions
        // below.
        UiActions.animateCounter(this.moneyLabel, PlayerData.runMoney, PlayerData.runMoney + amount, 0.5f);
        PlayerData.runMoney += amount;
        PlayerData.totalMoney += amount;
    }

    public void updateScore(float increment) {
        // No scoring happens while the boost popup is available or the boss fight is on.
        if (!MissionPopup.BoostPopup.available && !TrafficSpawner.inBossFight) {
            this.targetScore = GameMapScreen.readMapLimit();
            // The update that reaches the target still adds its increment; later calls are skipped
            // because the boss flag is now set.
            if (PlayerData.runScore >= this.targetScore) {
                TrafficSpawner.inBossFight = true;
                TrafficSpawner.instance.scheduleBoss();
            }
            PlayerData.runScore += increment;
            this.scoreLabel.setText("" + ((int) PlayerData.runScore));
            updateProgress();
        }
    }

    public void playHitShake(final boolean died) {
        final float x = this.playerRoot.getX();
        // Shakes by 10 on either side of the current x until the delayed action removes the shake
        // after 0.2 s.
        final Action shake = UiActions.slideHorizontal(this.playerRoot, x - 10.0f, x + 10.0f, 0.05f);
        this.playerRoot.addAction(shake);
        UiActions.delayThen(0.2f, this.playerRoot, new Action() {
            @Override
            public boolean act(float f) {
                GameUtils.scale = 1.0f;
                GameplayScene.this.playerRoot.removeAction(shake);
                // A death recentres the player and resumes the stages one second later; otherwise
                // the pre-shake x is restored.
                GameplayScene.this.playerRoot.setX(died ? 0.0f : x);
                if (died) {
                    UiActions.delayThen(1.0f, GameplayScene.this.playerRoot, new Action() {
                        @Override
                        public boolean act(float deltaTime) {
                            Stages.instance.resume();
                            return true;
                        }
                    });
                }
                return true;
            }
        });
    }

    public void setBossHudVisible(boolean visible) {
        this.bossLayer.setVisible(visible);
        if (!visible) {
            return;
        }
        // Child 1 of the boss layer is the boss avatar image, labelled with the current boss
        // index.
        GameUtils.addLabel(GameUtils.getChildImage(this.bossLayer, 1), "avaBoss" + Tags.bossIndex);
    }

    public void setPaused(boolean paused) {
        GameUtils.scale = paused ? 0.1f : 1.0f;
        if (paused) {
            MissionPopup.instance.setScreenMode("Pause");
        } else {
            MissionPopup.instance.fadeOut();
        }
    }

    public void showBossWarning(final boolean show) {
        SoundManager.playBossWarning();
        // Restarts the background pulse on each call by clearing its earlier actions.
        this.warningBackground.clearActions();
        UiActions.pulseBetween(this.warningBackground, 0.5f, 0.2f);
        UiActions.moveAbsolute(this.warningLane, show ? 360.0f : -720.0f, this.warningLane.getAlignedY(1), 0.8f);
        // The layer is made visible in both cases so the slide-out can be seen; only the hide path
        // hides it again, once the label is back at 1080.
        this.warningLayer.setVisible(true);
        UiActions.moveAbsoluteWith(this.warningLabel, !show ? 1080 : 360, this.warningLane.getAlignedY(1), 0.8f, show ? null : new Action() {
            @Override
            public boolean act(float deltaTime) {
                warningLayer.setVisible(false);
                return true;
            }
        });
    }
}
