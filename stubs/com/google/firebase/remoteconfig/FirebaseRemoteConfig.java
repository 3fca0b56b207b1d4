// Stand-in for Firebase Remote Config: serves the defaults read from an XML resource; a fetch completes with nothing new.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
   static FirebaseRemoteConfig instance;
   public final Context context;
   public final Map<String, String> values = new HashMap<>();

   FirebaseRemoteConfig(Context context) {
      this.context = context;
   }

   public static synchronized FirebaseRemoteConfig getInstance() {
      Context app = ActivityThread.currentApplication();
      if (instance == null || instance.context != app) instance = new FirebaseRemoteConfig(app);
      return instance;
   }

   public String getString(String key) {
      String value = values.get(key);
      return value == null ? "" : value;
   }

   /** Reads a defaultsMap of entry/key/value from an XML resource. */
   public Task<Void> setDefaultsAsync(int xmlResource) {
      // Parsed at once on the calling thread, giving a finished task; the real call loads defaults
      // in the background.
      try (XmlResourceParser parser = context.getResources().getXml(xmlResource)) {
         String tag = null, key = null;
         for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
               tag = parser.getName();
            } else if (event == XmlPullParser.END_TAG) {
               tag = null;
            } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
               key = parser.getText().trim();
            } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
               values.put(key, parser.getText().trim());
            }
         }
         return new Task<>(true, null);
      } catch (Exception e) {
         return new Task<>(false, null);
      }
   }

   public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
      // Settings are ignored here; the real client applies the fetch timeout and minimum fetch
      // interval.
      return new Task<>(true, null);
   }

   /** No server here, so nothing new is activated. */
   public Task<Boolean> fetchAndActivate() {
      return new Task<>(true, false);
   }
}
