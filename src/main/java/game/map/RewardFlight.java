/*
 * Spawns the flying icons for one reward code of a claimed slot. Each a(delta) call, while the
 * shared holder has at most rewardCount * 6 children, adds one sprite of that reward's icon at a
 * start point taken from the slot's group, sends it through an offset and then a target, calls
 * b0() on it and returns false so the action keeps running. Once the holder is past that cap, it
 * schedules a RewardFinish on the holder and returns true.
 */
package game.map;

import app.ui.GameUtils;

import com.badlogic.gdx.math.Interpolation;

import l3.a_2;

import m3.m_2;

import n3.d_2;

import ui.scene.ToggleableNode;
import ui.scene.UiFactory;

public class RewardFlight extends a_2 {
   public final MissionPopup popup;
   public final int slot;
   public final int rewardIndex;
   public final ToggleableNode holder;
   public final int rewardCount;
   public final String[] codes;
   public final int[] offsetsX;
   public final int[] offsetsY;

   public float startX;
   public float startY;
   public int step;

   public RewardFlight(MissionPopup popup, int slot, int rewardIndex, ToggleableNode holder, int rewardCount, String[] codes, int[] offsetsX,
         int[] offsetsY) {
      this.popup = popup;
      this.slot = slot;
      this.rewardIndex = rewardIndex;
      this.holder = holder;
      this.rewardCount = rewardCount;
      this.codes = codes;
      this.offsetsX = offsetsX;
      this.offsetsY = offsetsY;

      startX = GameUtils
            .getOriginX(popup.missionGroups[slot].S0(rewardIndex * 2 + 4));
      startY = GameUtils
            .getOriginY(popup.missionGroups[slot].S0(rewardIndex * 2 + 4));

      // Starts at -1 so the first sprite uses offset 0; it stops at 5, the last index of the
      // six-entry offset arrays.
      step = -1;
   }

   @Override
   public boolean a(float delta) {
      // The cap counts sprites from every flight of the slot, e.g. 12 children for two rewards.
      if (GameUtils.childCount(this.holder) <= this.rewardCount * 6) {
         String type = this.codes[this.rewardIndex + 5].substring(0, 2);
         String iconName = this.popup.getIconFor(type);
         d_2 coin = UiFactory.createSprite(iconName, startX, startY, 1, holder);
         GameUtils.setFrameUniform(coin, 0.8F);
         final d_2 flyingCoin = coin;

         if (step < 5) {
            step++;
         }

         // Diamonds head to (250, 1200) and money to (480, 1200); wrench and EXP icons stay at x
         // 360 and get y 1280.
         float targetX = 360.0F;
         float targetY = 1200.0F;
         if (iconName.equals("itemDiamond")) {
            targetX = 250.0F;
         } else if (iconName.equals("itemMoney2")) {
            targetX = 480.0F;
         } else if (iconName.equals("iconTurn")) {
            targetX = 20.0F;
         } else {
            targetY = 1280.0F;
         }

         flyingCoin.k(new m_2(
               m3.a_2.m(flyingCoin.L() + offsetsX[step],
                     flyingCoin.N() + offsetsY[step],
                     0.4F, Interpolation.pow2Out),
               m3.a_2.d(0.5F),
               m3.a_2.m(targetX, targetY, 0.4F, Interpolation.pow2In),
               new a_2() {
                  @Override
                  public boolean a(float dt) {
                     flyingCoin.b0();
                     return true;
                  }
               }));
         return false;
      }
      holder.k(m3.a_2.e(1.0F, new RewardFinish(this)));
      return true;
   }
}
