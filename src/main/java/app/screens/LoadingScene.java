/*
 * Loading popup with a progress bar that refills over two seconds and a car that follows its edge.
 * whenLoaded resets the bar to full width, starts the fill and fades the popup in. When the fill
 * completes, it runs the given Runnable and fades the popup out. The bar's region is shared with
 * the fill, which sets its width each frame.
 */
package app.screens;

import scene.Action;

import app.ui.GameUtils;
import app.ui.ScreenManager;

import widgets.Actor;

import ui.scene.ActorBuilder;

import assets.ThreadBridge;

import graphics.Region;

import uiutil.RegionDrawable;

public class LoadingScene extends Popup {
    public static LoadingScene instance;
    public GameUtils.Action<Runnable> startFill;

    public LoadingScene() {
        super("bgLoading");
        instance = this;
        ScreenManager.addToScreen(ScreenManager.Screen.loading, this);
        ActorBuilder.ofImage("logo").setPositionAligned(this.screenWidth / 2, this.screenHeight - 230, 2).addModifier(this.content);
        ActorBuilder.ofImage("loadingOverlay").centerOnScreen().addModifier(this.content);
        final Region progressDrawable = ThreadBridge.findRegion("loadingFull");
        final Actor progress = ActorBuilder.ofRegion(progressDrawable).centerOnScreen().addModifier(this.content).getActor();
        final Actor car = ActorBuilder.ofImage("carLoading").alignToActor(progress).setHeight(5.0f).addModifier(this.content).getActor();
        // Each whenLoaded call restarts the fill with its own completion Runnable, from the bar's
        // full width even when an earlier fill was cut short.
        final int fullWidth = progressDrawable.getWidth();
        this.startFill = run -> {
            progressDrawable.setWidth(fullWidth);
            startLoading(car, progressDrawable, progress, run);
        };
    }

    private void startLoading(Actor car, Region progressDrawable, Actor progress, Runnable run) {
        // Clearing the car's actions cancels any fill still running, so that fill's completion
        // Runnable never runs.
        car.clearActions();
        car.addAction(new Action() {
            public float blinkTimer;
            public float duration;
            public float elapsed;
            public int blinks;
            public GameUtils.Action<Integer> progressCallback;

            {
                // duration is the bar's width in pixels, read just after startFill restored the
                // full width, and serves as the fill target.
                this.duration = progressDrawable.getWidth();
                this.elapsed = 0.0f;
                // Pauses left in this fill, drawn from GameUtils.computeInt(1, 2).
                this.blinks = GameUtils.computeInt(1, 2);
                this.progressCallback = width -> applyProgress(progressDrawable, progress, car, width);
            }

            public static void applyProgress(Region progressDrawable, Actor progress, Actor car, Integer width) {
                progressDrawable.setWidth(width);
                progress.setWidth(progressDrawable.getWidth());
                progress.setDrawable(new RegionDrawable(progressDrawable));
                // Re-anchors the car to the bar's x at alignment 16 after each width change.
                car.setXAligned(progress.getAlignedX(16), 1);
            }

            // Fills the bar over two seconds; after the first third it may pause briefly a few times
            @Override
            public boolean act(float deltaTime) {
                float elapsed = this.elapsed;
                float duration = this.duration;
                if (elapsed >= duration) {
                    GameUtils.runIfNotNull(run);
                    LoadingScene.this.fadeOut();
                    return true;
                }
                if (elapsed > duration / 3.0f) {
                    int blinks = this.blinks;
                    float noPause = 0.0f;
                    if (blinks > 0) {
                        float timer = this.blinkTimer;
                        // While a pause timer runs the bar does not grow; the frame that brings
                        // the timer to zero or below uses up one of the allowed pauses.
                        if (timer > 0.0f) {
                            if ((this.blinkTimer = timer - deltaTime) <= 0.0f) {
                                this.blinks = blinks - 1;
                            }
                            return false;
                        }
                    }
                    // On each growing frame, a draw of 35 from computeInt(0, 40) starts a
                    // one-second pause; any other draw leaves no pause.
                    this.blinkTimer = GameUtils.computeInt(0, 40) == 35 ? 1.0f : noPause;
                }
                // Grows by duration / 2 each second. For example, a 600-wide bar grows 300 per
                // second.
                // The last step stops at the full width, which the next loading starts from.
                this.progressCallback.accept((int) Math.min(this.elapsed += this.duration * deltaTime / 2.0f, this.duration));
                return false;
            }
        });
    }

    public void whenLoaded(Runnable run) {
        this.startFill.accept(run);
        super.fadeIn();
    }
}
