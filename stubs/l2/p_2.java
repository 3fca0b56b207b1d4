// Stand-in for the engine's preferences (libGDX Preferences) on Android SharedPreferences.
package l2;

import android.content.SharedPreferences;

public class p_2 {
   public final SharedPreferences prefs;
   public final SharedPreferences.Editor edit;

   public p_2(SharedPreferences prefs) {
      this.prefs = prefs;
      // One editor serves every put and flush here; libGDX's Android preferences open a new editor
      // after each flush.
      edit = prefs.edit();
   }

   public boolean b(String key, boolean def) {
      return prefs.getBoolean(key, def);
   }

   public float d(String key, float def) {
      return prefs.getFloat(key, def);
   }

   public int c(String key, int def) {
      return prefs.getInt(key, def);
   }

   public long a(String key, long def) {
      return prefs.getLong(key, def);
   }

   public String f(String key, String def) {
      return prefs.getString(key, def);
   }

   public void e(String key, int value) {
      edit.putInt(key, value);
   }

   public void putBoolean(String key, boolean value) {
      edit.putBoolean(key, value);
   }

   public void putFloat(String key, float value) {
      edit.putFloat(key, value);
   }

   public void putLong(String key, long value) {
      edit.putLong(key, value);
   }

   public void putString(String key, String value) {
      edit.putString(key, value);
   }

   public void flush() {
      edit.commit();
   }
}
