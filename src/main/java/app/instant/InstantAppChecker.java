/*
 * Reports whether the app runs as an instant app, caching one answer per application context under
 * a class-wide lock.
 */
package app.instant;

import android.content.Context;

import platform.ApiLevel;

public class InstantAppChecker {
    public static Context appContext;
    public static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp(Context context) {
        Context appContext = context.getApplicationContext();

        if (InstantAppChecker.appContext != null && cachedInstantApp != null && InstantAppChecker.appContext == appContext) {
            return cachedInstantApp;
        }

        // Cleared first so that if the lookup below throws, no stale answer stays paired with the
        // previous context, and the next call recomputes.
        cachedInstantApp = null;

        if (ApiLevel.isAtLeastO()) {
            cachedInstantApp = appContext.getPackageManager().isInstantApp();
        } else {
            try {
                // Below Android O, as ApiLevel reports it, the answer is whether this runtime
                // class can be loaded.
                context.getClassLoader()
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = true;
            } catch (ClassNotFoundException e) {
                cachedInstantApp = false;
            }
        }

        InstantAppChecker.appContext = appContext;

        return cachedInstantApp;
    }
}
