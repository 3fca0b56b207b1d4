// Stand-in for Firebase Analytics: one instance per application that keeps the events it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
   static FirebaseAnalytics instance;
   public final Context context;
   public final List<String> events = new ArrayList<>();

   FirebaseAnalytics(Context context) {
      this.context = context;
   }

   public static synchronized FirebaseAnalytics getInstance(Context context) {
      Context app = context.getApplicationContext();
      if (instance == null || instance.context != app) instance = new FirebaseAnalytics(app);
      return instance;
   }

   public void logEvent(String name, Bundle bundle) {
      // Keeps names only, ignoring the bundle; real Analytics uploads events with their
      // parameters.
      Log.i("FirebaseAnalytics", "event " + name);
      events.add(name);
   }
}
