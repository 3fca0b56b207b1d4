// Stand-in for Google Mobile Ads' RewardedAd: loads after a short delay; shown, it reports shown, the reward, then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
   public FullScreenContentCallback callback;
   public boolean shown;

   public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
      new Handler(Looper.getMainLooper()).postDelayed(() -> loadCallback.onAdLoaded(new RewardedAd()), 500);
   }

   public void setFullScreenContentCallback(FullScreenContentCallback callback) {
      this.callback = callback;
   }

   public void show(Activity activity, OnUserEarnedRewardListener listener) {
      new Handler(Looper.getMainLooper()).post(() -> {
         FullScreenContentCallback cb = callback != null ? callback : new FullScreenContentCallback() {
         };
         if (shown) {
            cb.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
            return;
         }
         shown = true;
         cb.onAdShowedFullScreenContent();
         // Grants the reward and dismisses at once here; the real ad grants it only once the user
         // earns it, and dismisses when closed.
         listener.onUserEarnedReward(new RewardItem() {
         });
         cb.onAdDismissedFullScreenContent();
      });
   }
}
