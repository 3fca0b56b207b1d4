/*
 * A timed rocket hazard that warns, can follow the player car, then fires down the screen and
 * kills the car if it passes through it. The constructor plays the alert, builds three child
 * sprites and calls startSequence, which chains scale, delay and fade actions that end in b0. Each
 * frame, j runs strike as the hit test and asks TrafficSpawner to clear rows near the rocket
 * sprite. The follow action and the launch callback share the tracking flag, and the launch
 * callback clears it.
 */
package app.rocket;

import app.game.data.MissionData;
import app.game.data.PlayerData;
import app.ui.GameUtils;
import app.ui.SoundManager;
import app.ui.TextActor;
import app.ui.UiActions;
import item.AudioManager2;
import game.PlayerCar;
import l3.a_2;
import m3.m_2;
import n3.d_2;
import app.flags.Flags;
import ui.scene.ToggleableNode;
import ui.scene.UiFactory;

public class RocketStrike extends ToggleableNode {
   public d_2 laneRocket;
   public d_2 warningRocket;
   public d_2 rocket;
   public float posX;
   public float posY;
   public boolean tracking;
   public PlayerCar target;

   /**
    * target and the three sprites are assigned before startSequence because its callbacks and the
    * follow action read them.
    */
   public RocketStrike(float x, ToggleableNode parent) {
      this.posX = 0.0F;
      this.posY = 0.0F;
      SoundManager.playRocketAlert();
      this.target = PlayerCar.instance;
      this.tracking = this.rollTracking();
      this.laneRocket = UiFactory.createSprite("laneRocket", 0.0F, -100.0F, 2, this);
      this.warningRocket = UiFactory.createSprite("warningRocket", 0.0F, -300.0F, 2, this);
      this.rocket = UiFactory.createSprite("rocket", 0.0F, 210.0F, 2, this);
      this.m0(x, 1360.0F);
      parent.H0(this);
      this.startSequence();
   }

   // About one rocket in ten follows the player's lane until it launches.
   public final boolean rollTracking() {
      return GameUtils.computeInt(0, 100) >= 90;
   }

   public static float getBaseScale() {
      return 1.1F;
   }

   /**
    * Reached both from a hit in strike and from the final fade in startSequence; each call
    * advances MissionData.progressGroup0 before the base b0 runs.
    */
   public boolean b0() {
      MissionData.progressGroup0();
      return super.b0();
   }

   /**
    * Returning before super.j means the hit test, row clearing and base frame work all pause while
    * Flags.gameActive is false.
    */
   public void j(float delta) {
      if (!Flags.gameActive) {
         return;
      }

      this.strike();
      TrafficSpawner.instance.destroyRowsNear(this.rocket);
      super.j(delta);
   }

   public final void strike() {
      this.posX = this.M(1);
      this.posY = GameUtils.getOriginY(this.rocket);
      // Hit window, bounds inclusive: if target.L() returns 300, posX must lie in 240 to 360 and
      // the rocket origin Y in 50 to 240.
      if (this.posY <= 240.0F && this.posY >= 50.0F && this.posX <= this.target.L() + 60.0F && this.posX >= this.target.L() - 60.0F) {
         (new TextActor("die")).setSize(this.posX, this.posY).setSpeed(0.8F).play().applyDefaultEffect();
         UiActions.fadeOut(this.rocket, 0.2F);
         this.target.die();
         // With boostActive set, a roll of 1 spawns itemMoneyX1 and any other roll spawns
         // itemMoneyX2, and runScore gains 16.
         if (AudioManager2.boostActive) {
            int roll = GameUtils.computeInt(1, 2);
            AudioManager2.pool.spawn(roll == 1 ? AudioManager2.itemMoneyX1 : AudioManager2.itemMoneyX2, this);
            PlayerData.runScore += 16.0F;
         }

         this.b0();
      }

   }

   /**
    * Installs an action that, while tracking is true, queues m3.a_2.l with target.L(), N() and 2.0
    * each time it runs and returns false; once tracking is false it returns true.
    */
   public final a_2 trackTarget() {
      a_2 follow = new a_2() {
         public boolean a(float delta) {
            if (!RocketStrike.this.tracking) {
               return true;
            } else {
               RocketStrike.this.k(m3.a_2.l(RocketStrike.this.target.L(), RocketStrike.this.N(), 2.0F));
               return false;
            }
         }
      };
      this.k(follow);
      return follow;
   }

   public final void startSequence() {
      if (this.tracking) {
         this.trackTarget();
      }

      UiActions.scaleBetween(this.warningRocket, 1.0F, 1.5F, 0.3F);
      this.laneRocket.w().alpha = 0.0F;
      UiActions.delayThen(1.3F, this.rocket, new a_2() {
         public boolean a(float delta) {
            RocketStrike.this.laneRocket.k(new m_2(m3.a_2.f(0.3F), new a_2() {
               public boolean a(float delta) {
                  RocketStrike.this.warningRocket.o();
                  RocketStrike.this.warningRocket.w().alpha = 0.0F;
                  // Clearing tracking here, before launch, makes the follow action from
                  // trackTarget return true on its next call.
                  RocketStrike.this.tracking = false;
                  return true;
               }
            }, m3.a_2.e(0.3F, new a_2() {
               public boolean a(float delta) {
                  SoundManager.playRocket();
                  // When this move finishes, the three sprites fade over 0.2 seconds, and the
                  // warning sprite's fade completion calls b0.
                  UiActions.moveAbsoluteTimedWith(RocketStrike.this.rocket, 0.0F, -1330.0F, 2, RocketStrike.getBaseScale(), new a_2() {
                     public boolean a(float delta) {
                        UiActions.fadeOut(RocketStrike.this.rocket, 0.2F);
                        UiActions.fadeOut(RocketStrike.this.laneRocket, 0.2F);
                        UiActions.fadeOutWith(RocketStrike.this.warningRocket, 0.2F, new a_2() {
                           public boolean a(float delta) {
                              RocketStrike.this.b0();
                              return true;
                           }
                        });
                        return true;
                     }
                  });
                  return true;
               }
            })));
            return true;
         }
      });
   }
}
