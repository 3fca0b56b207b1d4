// Stand-in for Google UMP's UserMessagingPlatform: one consent state per application; no form is ever required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
   static Context owner;
   static ConsentInformation information;

   public static synchronized ConsentInformation getConsentInformation(Context context) {
      Context app = context.getApplicationContext();
      if (information == null || owner != app) {
         owner = app;
         information = new ConsentInformation();
      }
      return information;
   }

   public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
      // Never shows a form here; real UMP shows one when consent is required.
      new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
   }
}
