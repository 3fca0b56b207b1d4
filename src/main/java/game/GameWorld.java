/*
 * Builds and scrolls the gameplay backdrop: two tiled background sprites, an extra background that
 * comes by now and then, faint lane lines, pillar rectangles and tint overlays, all added to this
 * node. While the game runs, each update sets scrollSpeed from the boost state or from a base
 * speed that rises with the run score. It adds score in proportion to that speed and moves every
 * scrolling piece down by scrollSpeed times delta, wrapping pieces that leave the screen. Static
 * helpers fade the sky overlay for boosts and pick the background variant, and an action on the
 * spawn stage creates enemies at random intervals.
 */
package game;

import app.game.data.PlayerData;
import app.screens.GameplayScene;
import app.ui.GameUtils;
import app.ui.ScreenManager;

import assets.Textures;

import item.AudioManager2;

import graphics.Colors;

import app.flags.Flags;
import runtime.Stages;

import scene.Action;
import widgets.Actor;

import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;
import ui.scene.UiFactory;

public class GameWorld extends ToggleableNode {

    public static GameWorld instance;

    public static Actor backgroundSprite;

    public static Actor otherBackgroundSprite;

    /**
     * Selects the bgGame and bgOther variant when the world is built; cycleBackground advances it
     * through 0, 1, 2 and back to 0.
     */
    public static int backgroundIndex = 0;

    public Actor[] scrollingBackgrounds = new Actor[2];

    public Actor[] pillarSprites = new Actor[8];

    public Actor[] laneLines = new Actor[4];

    public float maxSpeed = 3500f;

    public float scrollSpeed;

    /**
     * Seconds left before the extra background moves again; redrawn from GameUtils.computeFloat(3,
     * 7) each time it wraps.
     */
    public float otherBackgroundDelay = randomOtherBackgroundDelay();

    public static Actor getBackgroundSprite() { return backgroundSprite; }

    public GameWorld() {
        instance = this;

        // scrolling background sprites
        for (int i = 0; i < scrollingBackgrounds.length; ++i) {
            // The second sprite is placed at the first one's edge 2, so the two stack into one
            // continuous strip.
            scrollingBackgrounds[i] = UiFactory.createPositionedSprite("bgGame" + backgroundIndex,
                    ScreenManager.width / 2,
                    i == 0? 0f : scrollingBackgrounds[0].getEdge(2),
                    4,
                    902, 1500,
                    this
            );
        }

        //  pillars section
        int rows = pillarSprites.length / 2;
        // Eight pillar slots form four columns 144 apart (x 144, 288, 432, 576). Slot i is the top
        // pillar and slot i + 4 the bottom one. laneLines is filled by the same loop, so it
        // needs at least rows entries.
        for (int i = 0; i < rows; i++) {

            // vertical lines
            laneLines[i] = ActorBuilder.ofRectangle(10, 1280)
                    .setColor(Colors.PILLAR)
                    .setAlpha(0.05f)
                    .setPositionAligned(144 * (i + 1), 0, 4)
                    .addModifier(this)
                    .getActor();

            // pillar sprites top
            pillarSprites[i] = ActorBuilder.ofRectangle(10, 200)
                    .setColor(Colors.PILLAR)
                    .setAlpha(0.2f)
                    .setPositionAligned(144 * (i + 1), 2020, 4)
                    .addModifier(this)
                    .getActor();

            // pillar sprites bottom
            pillarSprites[i + 4] = ActorBuilder.ofRectangle(10, 200)
                    .setColor(Colors.PILLAR)
                    .setAlpha(0.2f)
                    .setPositionAligned(144 * (i + 1), 1280, 4)
                    .addModifier(this)
                    .getActor();
        }

        // tinted overlay, faded in and out by animateFade
        backgroundSprite = ActorBuilder.ofTexture(Textures.BACKGROUND)
                .setColor(Colors.SKY)
                .setDimensions(720, 1280)
                .addModifier(this)
                .getActor();

        // another scrolling background sprite
        otherBackgroundSprite = ActorBuilder.ofImage("bgOther" + backgroundIndex)
                .setDimensions(902, 1500)
                .setPositionAligned(ScreenManager.width / 2, 1280,
                        4)
                .addModifier(this)
                .getActor();

        // Registers the enemy spawn action on the spawn stage once per world.
        scheduleSpawns();

        // shaded overlay
        ActorBuilder.ofTexture(Textures.BACKGROUND)
                .setDimensions(902, 1280)
                .setColor(Colors.SHADE)
                .setAlpha(0.15f)
                .addModifier(this);
    }

    public static void cycleBackground() {
        backgroundIndex = (backgroundIndex + 1) % 3;
    }

    public static void animateFade(final boolean fadeIn) {
        // Fading out an overlay that is already transparent leaves it at 0. Every other case runs
        // a per-frame action.
        if (!fadeIn && backgroundSprite.getTint().alpha == 0) {
            backgroundSprite.getTint().alpha = 0f;
        }
        else {
            Stages.fadeStage.addAction(new Action() {

                public float alpha;

                {
                    alpha = fadeIn? 0f : 0.4f;
                }

                @Override
                public boolean act(float delta) {
                    // Stops once alpha leaves the 0 to 0.4 range and clamps the tint to the bound
                    // that was crossed; fading in at 0.5 per second passes 0.4 after about 0.8 s.
                    if (alpha < 0 || alpha > 0.4f) {
                        getBackgroundSprite().getTint().alpha = alpha > 0.4f? 0.4f : 0;
                        return true;
                    }

                    alpha += (fadeIn? 1 : -1) * ( 0.5f * delta);
                    getBackgroundSprite().getTint().alpha = alpha;

                    return false;
                }
            });
        }
    }

    @SuppressWarnings("WeakerAccess")
    public float getScrollSpeed() { return scrollSpeed; }

    public final float randomOtherBackgroundDelay() {
        return GameUtils.computeFloat(3f, 7f);
    }

    public final void scheduleSpawns() {
        Stages.spawnStage.addAction(new Action() {

            public float spawnCooldown;

            {
                spawnCooldown = randomDelay();
            }

            @Override
            public boolean act(float delta) {
                // Returning false keeps the action alive; while not running, the cooldown is held
                // rather than spent.
                if (!Flags.running) return false;

                if ((spawnCooldown -= delta) <= 0) {
                    spawnCooldown = randomDelay();
                    // create a new spawn
                    if (PlayerData.enemySpawnPool.getFreeCount() > 0) {
                        ((EnemySpawn) PlayerData.enemySpawnPool.obtainInto(Stages.spawnStage)).spawn();
                    }
                    else {
                        // With no free pooled spawn, a new EnemySpawn is created instead.
                        new EnemySpawn();
                    }
                }

                return false;
            }

            public float randomDelay() {
                return GameUtils.computeInt(3, 5);
            }
        });
    }

    public final void scrollBackground(float delta) {
        // The delay counts down first, and the extra background moves only once it reaches zero;
        // when the sprite is 1500 below zero it jumps back to y 1500 and a new delay is drawn.
        if ((otherBackgroundDelay -= delta) > 0) return;

        if (otherBackgroundSprite.getY() <= -1500) {
            otherBackgroundDelay = randomOtherBackgroundDelay();
            otherBackgroundSprite.setY(1500);
        }

        otherBackgroundSprite.setY(otherBackgroundSprite.getY() - scrollSpeed * delta);
    }

    @Override
    public void update(float delta) {
        if (!Flags.running) return;

        updateSpeed(delta);

        // Without a boost the speed follows the base speed, so it rises as runScore grows.
        if (!AudioManager2.boostActive) scrollSpeed = computeBaseSpeed();

        // Score grows by 0.5 percent of the distance scrolled; at speed 600 that is 3 points per
        // second.
        GameplayScene.instance.updateScore(scrollSpeed * 0.005f * delta);

        // background scrolling
        if (scrollingBackgrounds[0].getEdge(2) <= 0) {
            // When a tile's edge 2 reaches 0 it is moved to the other tile's edge 2, leapfrogging
            // so the strip has no gap.
            scrollingBackgrounds[0].setY(scrollingBackgrounds[1].getEdge(2));
        }

        scrollingBackgrounds[0].setY(scrollingBackgrounds[0].getY() - scrollSpeed * delta);

        if (scrollingBackgrounds[1].getEdge(2) <= 0) {
            scrollingBackgrounds[1].setY(scrollingBackgrounds[0].getEdge(2));
        }

        scrollingBackgrounds[1].setY(scrollingBackgrounds[1].getY() - scrollSpeed * delta);

        scrollBackground(delta);

        // pillars sprites
        for (Actor pillar : pillarSprites) {
            // Pillars whose edge 2 drops below 0 reappear at y 1280; the others move down by this
            // frame's scroll distance.
            pillar.setY(pillar.getEdge(2) < 0? 1280 : (pillar.getY() - scrollSpeed * delta));
        }
    }

    /**
     * During a boost the speed climbs 1000 per second while the car is boosted and scrollSpeed is
     * at most maxSpeed. It then falls 500 per second until it reaches the base speed, where the
     * boost flag is cleared and the car's boost is ended.
     */
    public void updateSpeed(float delta) {
        if (!AudioManager2.boostActive) return;

        if (!PlayerCar.instance.boosted) {
            if (scrollSpeed <= computeBaseSpeed()) {
                scrollSpeed = computeBaseSpeed();
                AudioManager2.boostActive = false;
                PlayerCar.instance.deactivateBoost();
                return;
            }
            scrollSpeed -= delta * 500f;
        }
        else if (AudioManager2.boostActive & scrollSpeed <= maxSpeed) {
            scrollSpeed += delta * 1000;
        }
    }

    public final float computeBaseSpeed() {
        // For example, runScore 1000 gives 600 + 200 = 800.
        return (600 + PlayerData.runScore * 0.2f);
    }
}
