/*
 * Static getters and setters over one store obtained from l2.i_2.a.n with the name save. Each
 * getter passes its default straight through. Each setter calls flush right after its write, so
 * every value is committed on its own, and many writes in a row mean many flushes.
 */
package app.ui;

public class Prefs {
    public static l2.p_2 prefs = l2.i_2.a.n("save");

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.b(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return prefs.d(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs.c(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs.a(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs.f(key, defValue);
    }

    public static void putBoolean(String key, boolean val) {
        prefs.putBoolean(key, val);
        prefs.flush();
    }

    public static void putFloat(String key, float val) {
        prefs.putFloat(key, val);
        prefs.flush();
    }

    public static void putInt(String key, int val) {
        prefs.e(key, val);
        prefs.flush();
    }

    public static void putLong(String key, long val) {
        prefs.putLong(key, val);
        prefs.flush();
    }

    public static void putString(String key, String val) {
        prefs.putString(key, val);
        prefs.flush();
    }
}
