/*
 * A stage boss sprite whose health runs from 1 down by a per-hit damage, shown on the gameplay
 * scene's boss health bar. takeHit lowers health and calls onDeath once it is no longer positive.
 * onDeath sets the stage unlock and completion flags, queues an action that hides the boss HUD and
 * shows the game-over screen, pays out coins through dropMoney and clears TrafficSpawner's boss
 * reference. Each dropped coin is given MoneyCollect, which chains CollectDone. shoot, and volley
 * built on it, schedule enemy bullets aimed from the boss toward the player's car.
 */
package boss;

import app.game.data.MissionData;
import app.game.data.PlayerData;
import app.ui.GameUtils;
import app.ui.ShapeSprite;
import app.ui.TextActor;
import app.ui.TransitionStage;
import item.AudioManager2;
import item.PooledItem;
import assets.Tags;
import game.map.GameMapScreen;
import ui.scene.ActorBuilder;
import app.screens.GameplayScene;
import app.flags.Flags;
import runtime.Stages;
import app.rocket.TrafficSpawner;
import game.GameWorld;
import game.PlayerCar;
import game.weapon.Bullet;
import app.ui.SoundManager;
import app.ui.UiActions;

public class Boss extends ShapeSprite {

    /**
     * Starts at 1.0 to match the constructor's full health bar; with damage between 0.008 and
     * 0.01, a boss takes about 100 to 125 hits.
     */
    public float health = 1.0f;
    // Health lost per hit
    public float damage = GameUtils.computeFloat(0.008f, 0.01f);
    /**
     * Cleared at the start of each onDeath and set only when that death unlocks a stage.
     */
    public static boolean unlockedNext;

    public Boss() {
        j0("boss" + Tags.stageIndex);
        initRect(360.0f, 1580.0f, GameUtils.textWidth(z()), GameUtils.textHeight(z()));
        ActorBuilder.ofImage(z()).addModifier(this);
        GameplayScene.instance.setBossHudVisible(true);
        GameplayScene.instance.bossHealthBar.setHealth(1.0f);
    }

    public final void dropMoney() {
        for (int i = 0; i < 20; i++) {
            PooledItem coin = AudioManager2.pool.spawn("itemMoney" + GameUtils.computeInt(1, 2), this);
            GameUtils.setFrameUniform(coin, 1.0f);
            coin.m0(coin.L() + GameUtils.computeFloat(-100.0f, 100.0f), coin.N() + GameUtils.computeFloat(-150.0f, 150.0f));
            coin.k(m3.a_2.e(GameUtils.computeFloat(0.0f, 0.7f), new MoneyCollect(this, coin)));
        }
    }

    public final void onDeath() {
        unlockedNext = false;
        o();
        // Unlock the next stage the first time this boss is beaten
        if (!Tags.unlocked && Tags.stageIndex < GameMapScreen.mapCount) {
            unlockedNext = true;
            Tags.unlockNext();
        }
        Flags.stageComplete = true;
        Stages.stageActor.k(m3.a_2.e(4.5f, new l3.a_2() {
            @Override
            public boolean a(float delta) {
                GameplayScene.instance.setBossHudVisible(false);
                Stages.gameOverScreen.show();
                return true;
            }
        }));
        // A roll of at most 90 from computeInt(0, 100) picks a money item, otherwise a diamond,
        // and the item is spawned only in the branch below.
        String coinItem = GameUtils.computeInt(0, 100) <= 90 ? "itemMoneyX" + GameUtils.computeInt(1, 2) : "itemDiamond";
        if (AudioManager2.boostActive) {
            AudioManager2.pool.spawn(coinItem, this);
            // The bonus score is given only when AudioManager2.boostActive is set.
            PlayerData.runScore += 50.0f;
        }
        new TextActor("die").setSize(L(), N()).setSpeed(2.0f).play().applyDefaultEffect();
        TransitionStage.getInstance().addRipple(L(), N());
        MissionData.addBoss3Progress();
        dropMoney();
        GameWorld.cycleBackground();
        TrafficSpawner.instance.boss = null;
        super.b0();
    }

    public void takeHit(float x, float y) {
        this.health -= this.damage;
        GameplayScene.instance.bossHealthBar.setHealth(this.health);
        new TextActor("col").setSize(8.0f + x, y).setSpeed(1.5f).play().applyDefaultEffect();
        // Health of exactly zero also counts as a death.
        if (this.health > 0.0f) {
            return;
        }
        onDeath();
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    /** Moves the boss from its start above the screen down to y. */
    public final void enter(float y) {
        k(m3.a_2.l(L(), y, 2f));
    }

    /** An action that fires count bullets at the car, one every gap seconds. */
    public final l3.a_2 volley(int count, float gap) {
        return m3.a_2.u(() -> {
            // Delays are i * gap from when this action runs, so count 3 with gap 0.5 gives 0, 0.5
            // and 1, all with dx 0.
            for (int i = 0; i < count; i++) shoot(i * gap, 0f);
        });
    }

    /**
     * After delay, one enemy bullet leaves the boss's front, dx to the side of its centre, and flies
     * to where the car is then, or further down the screen.
     */
    public final void shoot(float delay, float dx) {
        final Bullet bullet = new Bullet(1, "enemy", L() + dx, N() - 150f, 0f);
        bullet.x0(false);
        UiActions.delayThen(delay, bullet, m3.a_2.u(() -> {
            // If C() is null once the delay ends, b0() is called on the bullet and it never fires.
            if (C() == null) {
                bullet.b0();
                return;
            }
            SoundManager.playGunFire();
            float x = L() + dx, y = N() - 150f, targetX = PlayerCar.instance.L() + dx * 3;
            bullet.m0(x, y);
            bullet.o0((x - targetX) * 0.05f);
            bullet.x0(true);
            // The end x extends the line from the muzzle through the target x at the car's height
            // down to y -20; for example, from x 360, y 1430 toward 560 with the car at 230, it
            // ends at 360 + 200 * 1450 / 1200, about 602.
            UiActions.moveAbsoluteWith(bullet, x + (targetX - x) * (y + 20f) / (y - PlayerCar.instance.N()), -20f, 1.4f,
                    m3.a_2.u(() -> bullet.b0()));
        }));
    }
}
