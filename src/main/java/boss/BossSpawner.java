/*
 * A boss variant that moves and fires on its own, with per-hit damage set to 0.0001, so about
 * 10,000 hits empty the bar. setupMovement builds one m3.a_2.j action from four steps, each
 * pairing a makeSegment move with a wave from makeWaveAction. Each wave schedules 20 straight-down
 * bullets through fireBullet.
 */
package boss;

import app.ui.GameUtils;
import app.ui.SoundManager;
import app.ui.UiActions;
import game.weapon.Bullet;

public class BossSpawner extends Boss {
    public BossSpawner() {
        setDamage(0.0001f);
        setupMovement();
    }

    public static void fireWaveBullet(BossSpawner spawner, float waveDelay, float offsetX, float offsetY) {
        spawner.fireBullet(waveDelay, offsetX, offsetY);
    }

    // Cycles forever through four positions, firing a wave after reaching each one
    public final void setupMovement() {
        // With a text height of 200 this gives 100 + 880 = 980.
        float startY = GameUtils.textHeight(z()) / 2 + 1280 - 400;
        // The four steps target (360, startY), (110, startY), (360, startY - 250) and (610,
        // startY), and each step gets its own fresh wave action.
        k(m3.a_2.j(new m3.m_2(m3.a_2.o(makeSegment(360f, startY), makeWaveAction()), m3.a_2.o(makeSegment(110f, startY), makeWaveAction()), m3.a_2.o(makeSegment(360f, startY - 250f), makeWaveAction()), m3.a_2.o(makeSegment(610f, startY), makeWaveAction()))));
    }

    public final l3.a_2 makeSegment(float targetX, float targetY) {
        return new m3.m_2(m3.a_2.l(targetX, targetY, 2f), m3.a_2.d(1f));
    }

    public final void fireBullet(float delay, final float offsetX, final float offsetY) {
        float spawnX = M(1) + offsetX;
        float spawnY = N() + offsetY;
        // The spawn y is fixed here, but x is read again from M(1) when the delay ends, so the
        // bullet fires from wherever the boss has moved sideways.
        final Bullet bullet = new Bullet(4, "enemy", spawnX, spawnY - 170f, 0f);
        bullet.x0(false);

        UiActions.delayThen(delay, bullet, new l3.a_2() {
            @Override
            public boolean a(float delta) {
                SoundManager.playGunFire();
                bullet.z0(M(1) + offsetX);
                bullet.x0(true);
                // Bullets go straight down to y -20 over 1.2, and b0() runs on arrival.
                UiActions.moveAbsoluteWith(bullet, M(1) + offsetX, -20f, 1.2f, new l3.a_2() {
                    @Override
                    public boolean a(float innerDelta) {
                        return bullet.b0();
                    }
                });
                return true;
            }
        });
    }

    public final l3.a_2 makeWaveAction() {
        return new m3.m_2(new l3.a_2() {
            @Override
            public boolean a(float delta) {
                // Delays run 0, 0.2 … 1.8 s, with two bullets each, giving 20 per wave.
                for (int i = 0; i < 10; i++) {
                    float waveDelay = i * 0.2f;
                    fireWaveBullet(BossSpawner.this, waveDelay, -10f, -10f);
                    fireWaveBullet(BossSpawner.this, waveDelay, 15f, -10f);
                }
                return true;
            }
        }, m3.a_2.d(1f));
    }
}
