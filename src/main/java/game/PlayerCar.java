/*
 * Represents the player's car, which registers itself as instance on the main stage. It builds the
 * body for the selected car and skin, the gun sprites, barrel and status-effect overlays, a turret
 * and a full-screen hit flash. Each update eases the car toward restingY, or sinks it after death,
 * and once the car is at y 230 or above it shows as many barrels as the Turret reports. Hits from
 * cars and bullets drain health in steps, other overlapping hits call die, and boosts, shields,
 * healing and drones are switched through small methods that toggle effect flags.
 */
package game;

import app.game.data.MissionData;
import app.game.data.PlayerData;
import app.screens.GameplayScene;
import app.ui.GameUtils;
import app.ui.ShapeSprite;
import app.ui.SoundManager;
import app.ui.TextActor;
import app.ui.UiActions;

import item.AudioManager2;

import collision.Hittable;

import companion.BasicDrone;
import companion.GunDrone;
import companion.HealDrone;
import companion.LaserDrone;
import companion.ShieldDrone;

import drone.DroneScreen;

import game.weapon.Turret;

import garage.CarGallery;

import app.flags.Flags;
import runtime.Stages;

import scene.Action;
import actions.ActionBuilder;
import stage.actions.DelayedAction;
import widgets.Actor;

import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;
import ui.scene.UiFactory;

public class PlayerCar extends ShapeSprite {

    public static PlayerCar instance;

    /**
     * Indexed by CarGallery.selectedCar together with bodyHeights, so both tables need one entry
     * per selectable car.
     */
    public static int[] bodyWidths = new int[] {
            (int) 'n', (int) 'e', (int) 'e', (int) 'l', (int) 'j'
    };

    public static int[] bodyHeights = new int[] {
            167, 162, 167, 162, 163
    };

    /**
     * Horizontal bounds used by moveHorizontally; x is clamped into 8 to 712.
     */
    public static int minX = 8, maxX = 712;

    public int bodyWidth, bodyHeight;

    /**
     * Parent node that every effect overlay is applied to.
     */
    public ToggleableNode bodyAnimation;

    public Actor gunCenter;

    public Actor[] sideGuns = new Actor[2];

    /**
     * Its active flag also works as temporary invulnerability: onHit ignores every hit while it is
     * set, and showUndie clears it after 3 s.
     */
    public TextActor undieEffect;

    public TextActor speedEffect;

    public TextActor bulletBurstEffect;

    public TextActor magnetEffect;

    public TextActor healEffect;

    public TextActor shieldEffect;

    public static TextActor getUndieEffect(PlayerCar playerCar) {
        return playerCar.undieEffect;
    }

    public TextActor[] barrels = new TextActor[3];

    public TextActor[] sideBarrels = new TextActor[2];

    public Actor hitSprite;

    /**
     * The resting y the car eases toward in update: 240 normally and 350 during a boost.
     */
    public int restingY = 240;

    public boolean dead = false;

    /**
     * While set, die and overlapping hits are ignored, and the shield overlay is shown.
     */
    public boolean frozen = false;

    /**
     * True while the boost timer runs; GameWorld.updateSpeed speeds up while it holds and slows
     * down once it is cleared.
     */
    public boolean boosted = false;

    /**
     * Kept between 0 and 1 and mirrored to the health bar after every change.
     */
    public float health;

    /**
     * Subtracted from the 0.2 damage of each car or bullet hit, so a larger value means less
     * damage.
     */
    public static float damageBonus;

    public PlayerCar() {
        instance = this;
        Stages.mainStage.addActor(this);
        // body size of the selected car
        int code = CarGallery.selectedCar;
        // selectedCar indexes both size tables, so it must lie within their five entries.
        bodyWidth = bodyWidths[code];
        bodyHeight = bodyHeights[code];
        setName("car" + code + CarGallery.selectedSkin);

        // The gameplay HUD's car icon shows the same texture at 0.3 scale.
        GameUtils.addLabel(GameplayScene.instance.carIcon, getTextureName());
        GameUtils.scaleUniform(GameplayScene.instance.carIcon, 0.3f);
        // The car starts below the screen at y -200, and showUndie later eases it up to restingY.
        initFromTexture(getTextureName(), 360, -200, bodyWidth, bodyHeight);

        getChild(0).setSize(bodyWidth, bodyHeight);
        getChild(0).setPositionAligned(-5, 0, 1);

        // overlays
        bodyAnimation = ActorBuilder.ofBlend().addModifier(this).getActor();

        // Runs after bodyAnimation is created, because the barrel overlays are applied to it.
        createGuns();

        new Turret();

        // undie overlay
        undieEffect = new TextActor("undie")
                .setSize(0, -40)
                .setSpeed(2.0f)
                .setLoop(true)
                .applyEffect(bodyAnimation).play();
        // Starts the invulnerable rise from y -200 to restingY.
        showUndie();

        // speed overlay
        speedEffect = new TextActor("fast")
                .setSize(0, -100)
                .setSpeed(1.2f)
                .setLoop(true)
                .applyEffect(bodyAnimation);

        // bulletburst overlay
        bulletBurstEffect = new TextActor("bulletburst")
                .setSize(0, -20)
                .setSpeed(1.2f)
                .setLoop(true)
                .applyEffect(bodyAnimation);

        // magnet overlay
        magnetEffect = new TextActor("magnet")
                .setSize(0, 0)
                .setLoop(true)
                .applyEffect(bodyAnimation);

        // The magnet and heal overlays start stopped; their active flags are toggled later by
        // setters.
        magnetEffect.stop();

        // heal overlay
        healEffect = new TextActor("droneHealPar")
                .setSize(0, 0)
                .setSpeed(1.8f)
                .setLoop(true)
                .applyEffect(bodyAnimation);

        healEffect.stop();

        // shield overlay
        shieldEffect = new TextActor("droneShieldPar")
                .setSize(0, 0)
                .setSpeed(0.4f)
                .setLoop(true)
                .applyEffect(bodyAnimation);

        // Full health; the bar is synced at once so it shows 1 before the first hit.
        health = 1;

        GameplayScene.instance.playerHealthBar.setHealth(health);

        hitSprite = ActorBuilder.ofImage("hitPlayer")
                .setVisible(false)
                .setDimensions(902, 1280)
                .setPosition(360, 640)
                .addModifier(Stages.mainStage)
                .getActor();

    }

    private void hideHitSprite() {
        hitSprite.setVisible(false);
    }

    /**
     * Calls UiActions.sizeTo(instance, 0, 0.2f) once and finishes; moveHorizontally removes it and
     * queues it again behind a 0.2 s delay on every steer.
     */
    public Action straightenAction = new Action() {
        @Override
        public boolean act(float delta) {
            UiActions.sizeTo(instance, 0, 0.2f);
            return true;
        }
    };

    public Actor[] companions = new Actor[2];

    /**
     * Fills slot 0 first, then slot 1; with both filled the call does nothing.
     */
    public void addCompanion() {
        if (companions[0] == null)
            companions[0] = createCompanion(0);
        else if (companions[1] == null)
            companions[1] = createCompanion(1);
    }

    public final Actor createCompanion(int slot) {
        MissionData.progressGroup22();
        // Picks a random entry of unlockedDrones, which needs at least one entry; unknown types
        // fall back to BasicDrone.
        String droneType = DroneScreen.unlockedDrones.get(
                GameUtils.computeInt(0, DroneScreen.unlockedDrones.size() - 1)
        );

        if (droneType.equals(DroneScreen.GUN)) {
            return new GunDrone(droneType, slot);
        }
        else if (droneType.equals(DroneScreen.HEAL)) {
            return new HealDrone(droneType, slot);
        }
        else if (droneType.equals(DroneScreen.LASER)) {
            return new LaserDrone(droneType, slot);
        }
        else if (droneType.equals(DroneScreen.SHIELD)) {
            return new ShieldDrone(droneType, slot);
        }
        else
            return new BasicDrone(droneType, slot);
    }

    public final void createGuns() {
        gunCenter = UiFactory.createSprite("guncenter1", 0, 70, 1, this);

        // front gun effects
        for (int i = 0; i < barrels.length; i++) {
            barrels[i] = new TextActor("barrel")
                    .setSize(0, gunCenter.getEdge(2) + 5)
                    .setSpeed(0.3f)
                    .setLoop(true)
                    .applyEffect(bodyAnimation)
            ;
        }

        // side guns
        for (int i = 0; i < sideGuns.length; i++) {
            // The left gun sits at x -25 with a negative width to mirror the sprite, the right one
            // at 25 with the positive width.
            sideGuns[i] = UiFactory.createPositionedSprite(
                    "gunside",
                    i == 0? -25f : 25f, 0,
                    8,
                    (i == 0? -1 : 1) * GameUtils.textWidth("gunside"),
                    GameUtils.textHeight("gunside"),
                    this
            );

            // Side guns start hidden; updateGunPose shows both once the Turret reports any side
            // guns.
            sideGuns[i].setVisible(false);
            // side gun effects
            sideBarrels[i] = new TextActor("barrel")
                    .setSize(i == 0? -52 : 59, 30)
                    .setSpeed(0.3f)
                    .setLoop(true)
                    .applyEffect(bodyAnimation)
            ;
        }
    }

    public void die() {
        if (!isEnabled() || dead || AudioManager2.boostActive) return;
        if (frozen) return;

        SoundManager.vibrateShort();

        GameplayScene.instance.playHitShake(true);
        // A scale other than 1 switches update to the slow sink branch instead of easing toward
        // restingY.
        GameUtils.scale = 0.1f;
        GameplayScene.instance.playerHealthBar.setHealth(0f);

        undieEffect.active = false;
        setVisible(false);

        new TextActor("die")
                .setSize(getX(), getY())
                .setSpeed(0.8f)
                .play()
                .applyDefaultEffect();

        // Sends the car back below the screen to the spot it is built at.
        moveTo(360, -200);
        SoundManager.playDeath();
    }

    public void revive() {
        // Resumes the run, refills health and re-centres the car; showUndie then raises it with a
        // fresh 3 s of invulnerability.
        Flags.running = true;
        health = 1;
        GameplayScene.instance.playerHealthBar.setHealth(health);

        setVisible(true);
        setXAligned(360, 1);

        showUndie();
    }

    public void moveHorizontally(float dx) {
        // Scales the drag by PlayerData.dragSpeed before clamping; with dragSpeed 1.5, x 700 and
        // dx 20, the target 730 is clamped to 712.
        setX((getX() + PlayerData.dragSpeed * dx) <= minX? minX :
                (getX() + PlayerData.dragSpeed * dx) >= maxX? maxX :
                        (getX() + PlayerData.dragSpeed * dx));

        GameplayScene.instance.movePlayerTo(getX());

        if (dx != 0) {
            // Shakes opposite to the drag: right drags shake by -10, left drags by 10.
            addAction(ActionBuilder.shakeBy(dx > 0? -10 : 10, 0.2f));
        }

        removeAction(straightenAction);
        UiActions.delayThen(0.2f, this, straightenAction);
    }

    public void setFrozen(boolean val) {
        frozen = val;

        shieldEffect.active = val;
    }

    @SuppressWarnings("ConstantConditions")
    public final void updateGunPose(float delta) {
        Turret.instance.update(delta);
        int centerGuns = Turret.getCenterGuns();
        int sideGunCount = Turret.getSideGuns();

        // Four or more centre guns all use the guncenter3 sprite.
        GameUtils.addLabel(gunCenter,
                "guncenter" + (centerGuns >= 4? "3" : String.valueOf(centerGuns))
        );

        // Counts other than 1 to 3 leave the barrels as they were last set.
        switch (centerGuns) {
            case 1:
                barrels[0].setWidth(4);
                barrels[0].active = true;
                barrels[2].active = false;
                barrels[1].active = false;
                break;
            case 2:
                barrels[0].setWidth(-3);
                barrels[1].setWidth(10);
                barrels[1].active = true;
                barrels[0].active = true;
                barrels[2].active = false;
                break;
            case 3:
                barrels[0].setWidth(-10);
                barrels[1].setWidth(5);
                barrels[2].setWidth(20);
                for (int i = 0; i < barrels.length; i++) {
                    barrels[i].active = true;
                }
                break;
        }

        // side guns
        for (int i = 0; i < sideGuns.length; i++) {
            // Both side guns follow the same count, so any non-zero count shows both.
            sideGuns[i].setVisible(sideGunCount != 0);

            // Side barrels follow isEnabled of their gun rather than its visibility.
            sideBarrels[i].setVisible(sideGuns[i].isEnabled());
            sideBarrels[i].active = sideGuns[i].isEnabled();
        }
    }

    @Override
    public void update(float delta) {
        if (!isEnabled()) return;

        // Below y 230, which covers the rise from -200 and the sink after death, every barrel is
        // switched off.
        if (getY() >= 230) {
            updateGunPose(delta);
        }
        else {
            // reset all GUNS
            for (int i = 0; i < barrels.length; i++) barrels[i].active = false;
            for (int i = 0; i < sideBarrels.length; i++) sideBarrels[i].active = false;
        }
        if (GameUtils.scale == 1) {
            // Moves 3 per frame toward restingY and snaps to it exactly once within 3, so it never
            // oscillates around the target.
            if (getY() < restingY) setY(getY() < restingY - 3? (getY() + 3) : restingY);
            if (getY() > restingY) setY(getY() > restingY + 3? (getY() - 3) : restingY);
        }
        else {
            // After death the car sinks 0.5 per frame until it is no longer above y 180.
            if (getY() > 180) setY(getY() - 0.5f);
        }

        super.update(delta);
    }

    public boolean onHit(String tag, Hittable other, float sourceY) {
        if (undieEffect.active || dead || Flags.paused || AudioManager2.boostActive
                || !isEnabled()) return false;

        // Ignores hits whose source y exceeds the car's y plus twice its body height.
        if (sourceY > getY() + bodyHeight * 2) {
            return false;
        }

        // collision occurred
        if (overlapsShape(other)) {
            // A frozen car takes no damage from overlapping hits and reports them as not hit.
            if (frozen) return false;

            if (tag.equals("car") || tag.equals("bullet")) {
                // At bonus 0, five such hits bring health to about 0; once it is not above 0, the
                // hit falls through to die.
                health -= 0.2f - damageBonus;

                GameplayScene.instance.playerHealthBar.setHealth(health);
                if (health > 0) {
                    SoundManager.vibrateShort();
                    GameplayScene.instance.playHitShake(false);

                    playHitAnimation();
                    return true;
                }
            }
            // Any other tag that overlaps goes straight to die.
            die();
            return true;
        }
        return false;
    }

    public void activateBoost() {
        boosted = true;
        // boost fx
        GameWorld.animateFade(true);
        speedEffect.active = true;
        bulletBurstEffect.active = true;
        restingY = 350;

        // Sets boosted again at the point in the sequence after the 0.5 s grow.
        Action setBoosted = new Action() {
            @Override
            public boolean act(float delta) {
                boosted = true;
                return true;
            }
        };

        // The sequence grows the car over 0.5 s, sets boosted, and clears it
        // AudioManager2.getBoostExtraTime() + 3 s later. After that, updateSpeed decelerates and ends the
        // boost.
        DelayedAction endBoost = ActionBuilder.delay(
                AudioManager2.getBoostExtraTime() + 3f, new Action() {
                    @Override
                    public boolean act(float delta) {
                        boosted = false;
                        return true;
                    }
                }
        );

        addAction(ActionBuilder.sequence(
                ActionBuilder.scaleTo(1.2f, 1.2f, 0.5f),
                setBoosted, endBoost
        ));
    }

    public void deactivateBoost() {
        // Does nothing while AudioManager2.boostActive is still set; updateSpeed clears that flag
        // before calling this.
        if (AudioManager2.boostActive) return;

        addAction(ActionBuilder.scaleTo(1, 1, 0.5f));
        GameWorld.animateFade(false);
        restingY = 240;

        speedEffect.active = false;
        bulletBurstEffect.active = false;
    }

    public void regenerate() {
        // Heals 0.0002 per call, capped at 1, so 5000 calls refill an empty bar.
        health += 0.0002f;
        if (health >= 1) {
            health = 1;
        }

        GameplayScene.instance.playerHealthBar.setHealth(health);
    }

    public void setHealEffect(boolean attached) {
        healEffect.active = attached;
    }

    public final void playHitAnimation() {
        // The overlay blinks three times, hidden then shown for 0.3 s each, and is then hidden.
        hitSprite.addAction(ActionBuilder.sequenceLong(
                ActionBuilder.instant(),
                ActionBuilder.repeat(3,
                        ActionBuilder.pair(ActionBuilder.hideFor(0.3f),
                                ActionBuilder.showFor(0.3f))
                ),
                ActionBuilder.noop(), ActionBuilder.noop(),
                ActionBuilder.run(() -> hideHitSprite())
        ));
    }

    public void setMagnetActive(boolean active) {
        magnetEffect.active = active;
    }

    /**
     * Each call queues its own 3 s clear, so when calls overlap, the earliest pending clear ends
     * the invulnerability.
     */
    public final void showUndie() {
        // Keeps x and eases y to restingY over 1 s.
        UiActions.moveAbsoluteTimed(this, getX(), restingY, 1, 1f);
        undieEffect.active = true;
        addAction(ActionBuilder.delay(3f, new Action() {
            @Override
            public boolean act(float delta) {
                getUndieEffect(PlayerCar.this).active = false;
                return true;
            }
        }));
    }
}
