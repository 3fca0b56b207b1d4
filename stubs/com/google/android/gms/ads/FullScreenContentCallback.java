// Stand-in for Google Mobile Ads' FullScreenContentCallback: events of a shown full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
   public void onAdShowedFullScreenContent() {
   }

   public void onAdFailedToShowFullScreenContent(AdError error) {
   }

   public void onAdDismissedFullScreenContent() {
   }
}
