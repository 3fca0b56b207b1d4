/*
 * Decides whether the app runs as an instant app and caches the answer against the identity of the
 * application context; a call with a different application context recomputes it.
 */
package app.instant;

import android.content.Context;

import platform.ApiLevel;

public class InstantAppDetector {
    public static Boolean cachedInstantApp;
    public static Context appContext;

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (appContext != null && cachedInstantApp != null && appContext == applicationContext) {
            return cachedInstantApp;
        }
        cachedInstantApp = null;
        // From API 26 the package manager answers directly; older releases are probed for the
        // instant apps runtime class.
        if (ApiLevel.isAtLeastO()) {
            cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = true;
            } catch (ClassNotFoundException e) {
                cachedInstantApp = false;
            }
        }
        appContext = applicationContext;
        return cachedInstantApp;
    }
}
