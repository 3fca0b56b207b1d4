package boss;

import app.ui.SoundManager;
import app.ui.UiActions;
import game.PlayerCar;
import game.weapon.Bullet;

/**
 * The first map's boss: it drives in from the top, then sways across the road and fires three
 * bullets at the car at each end of its sway. Its shot and entry are used by the other bosses.
 */
public class Bus extends Boss {
   public Bus() {
      enter(this, 1000f);
      k(m3.a_2.e(2f, m3.a_2.j(new m3.m_2(m3.a_2.l(160f, 1000f, 2.5f), volley(this, 3, 0.2f),
            m3.a_2.l(560f, 1000f, 2.5f), volley(this, 3, 0.2f)))));
   }

   /** Moves the boss from its start above the screen down to y. */
   public static void enter(Boss boss, float y) {
      boss.k(m3.a_2.l(boss.L(), y, 2f));
   }

   /** An action that fires count bullets at the car, one every gap seconds. */
   public static l3.a_2 volley(Boss boss, int count, float gap) {
      return m3.a_2.u(() -> {
         for (int i = 0; i < count; i++) shoot(boss, i * gap, 0f);
      });
   }

   /**
    * After delay, one enemy bullet leaves the boss's front, dx to the side of its centre, and flies
    * to where the car is then, or further down the screen.
    */
   public static void shoot(Boss boss, float delay, float dx) {
      final Bullet bullet = new Bullet(1, "enemy", boss.L() + dx, boss.N() - 150f, 0f);
      bullet.x0(false);
      UiActions.delayThen(delay, bullet, m3.a_2.u(() -> {
         if (boss.C() == null) {
            bullet.b0();
            return;
         }
         SoundManager.playGunFire();
         float x = boss.L() + dx, y = boss.N() - 150f, targetX = PlayerCar.instance.L() + dx * 3;
         bullet.m0(x, y);
         bullet.o0((x - targetX) * 0.05f);
         bullet.x0(true);
         UiActions.moveAbsoluteWith(bullet, x + (targetX - x) * (y + 20f) / (y - PlayerCar.instance.N()), -20f, 1.4f,
               m3.a_2.u(() -> bullet.b0()));
      }));
   }
}
