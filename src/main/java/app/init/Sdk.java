/*
 * Static entry point over one shared SdkCore; initialize hands the core the application context
 * rather than the caller's context.
 */
package app.init;

import android.content.Context;

public final class Sdk {

    public static SdkCore core = new SdkCore();

    public static void initialize(Context context) {
        core.initialize(context.getApplicationContext());
    }

    public static String getVersion() {
        return core.getVersion();
    }

    public static boolean isInitialized() {
        return core.isInitialized();
    }
}
