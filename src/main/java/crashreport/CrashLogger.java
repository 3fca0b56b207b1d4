package crashreport;

import android.util.Log;

/** The crash reporter's log, under its readable names and its short ones ({@link g_2}). */
public class CrashLogger {
    public static final String TAG = "CrashReport";
    private static final CrashLogger INSTANCE = new CrashLogger();

    public static CrashLogger get() {
        return INSTANCE;
    }

    public static CrashLogger f() {
        return get();
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void info(String message) {
        Log.i(TAG, message);
    }

    public void i(String message) {
        info(message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }
}
