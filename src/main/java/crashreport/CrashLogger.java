/*
 * One shared instance writes every message to the Android log under the tag CrashReport, at debug,
 * info or warn level.
 */
package crashreport;

import android.util.Log;

/** The crash reporter's log. */
public class CrashLogger {
    public static final String TAG = "CrashReport";
    private static final CrashLogger INSTANCE = new CrashLogger();

    public static CrashLogger get() {
        return INSTANCE;
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void info(String message) {
        Log.i(TAG, message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }
}
