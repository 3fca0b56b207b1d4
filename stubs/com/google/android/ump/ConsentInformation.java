// Stand-in for Google UMP's ConsentInformation: an update needs no form and, once done, allows ads.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
   public boolean updated;

   public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
         OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
      new Handler(Looper.getMainLooper()).post(() -> {
         // Always succeeds here, never calling failure; real UMP asks a server.
         updated = true;
         success.onConsentInfoUpdateSuccess();
      });
   }

   public boolean canRequestAds() {
      return updated;
   }

   public interface OnConsentInfoUpdateSuccessListener {
      void onConsentInfoUpdateSuccess();
   }

   public interface OnConsentInfoUpdateFailureListener {
      void onConsentInfoUpdateFailure(FormError error);
   }
}
