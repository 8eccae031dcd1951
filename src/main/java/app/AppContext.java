/*
 * set stores the application context, never cx itself, so the public static field keeps no
 * activity alive; get returns null until set has run.
 */
package app;

import android.content.Context;

/**
 * The application context, for code that has no context of its own. MyApplication sets it first
 * thing in onCreate.
 */
public class AppContext {
    public static Context context;

    public static void set(Context cx) {
        context = cx.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
