/*
 * Starts the SDK's subsystems once. Every call checks the context first. Only the first call goes
 * on to initialize config, logging, analytics, view JSON utilities, screen bounds, tracker and
 * storage, in that fixed order.
 */
package app.init;

import android.content.Context;

import b9.Analytics;
import b9.Checks;
import b9.ScreenBounds;
import b9.ViewJsonUtils;

import y8.Config;
import y8.Logger;
import y8.Storage;
import y8.Tracker;

public class SdkCore {

    public boolean initialized;

    public String getVersion() {
        return "1.4.9-Unity3d";
    }

    public void initialize(final Context context) {
        checkContext(context);
        if (!isInitialized()) {
            // The flag is raised before any subsystem starts, so a nested initialize call during
            // startup returns early. If one of the init calls throws, later calls will not run the
            // sequence again.
            setInitialized(true);
            Config.instance().init(context);
            Logger.instance().init(context);
            Analytics.init(context);
            ViewJsonUtils.init(context);
            ScreenBounds.init(context);
            Tracker.instance().init(context);
            Storage.instance().init(context);
        }
    }

    public void setInitialized(boolean isInitialized) {
        this.initialized = isInitialized;
    }

    public final void checkContext(Context context) {
        Checks.check(context, "Application Context cannot be null");
    }

    public boolean isInitialized() {
        return initialized;
    }
}
