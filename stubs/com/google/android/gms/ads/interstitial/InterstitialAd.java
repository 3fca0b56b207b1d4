// Stand-in for Google Mobile Ads' InterstitialAd: loads after a short delay; shown, it reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
   public FullScreenContentCallback callback;
   public boolean shown;

   public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
      // Always loads after 500 ms here, ignoring the unit and the request; the real SDK fetches an
      // ad over the network and may fail.
      new Handler(Looper.getMainLooper()).postDelayed(() -> loadCallback.onAdLoaded(new InterstitialAd()), 500);
   }

   public void setFullScreenContentCallback(FullScreenContentCallback callback) {
      this.callback = callback;
   }

   public void show(Activity activity) {
      new Handler(Looper.getMainLooper()).post(() -> {
         FullScreenContentCallback cb = callback != null ? callback : new FullScreenContentCallback() {
         };
         if (shown) {
            cb.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
            return;
         }
         shown = true;
         cb.onAdShowedFullScreenContent();
         cb.onAdDismissedFullScreenContent();
      });
   }
}
