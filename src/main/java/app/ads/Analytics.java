/*
 * Sends every ad-layer event to the log under one tag, the message text being the whole record;
 * tests match that text exactly.
 */
package app.ads;

import android.os.Bundle;
import android.util.Log;

/**
 * The ad layer's events. No analytics service is linked, so they go to the log under the tag
 * "Analytics".
 */
public class Analytics {
    public static final String TAG = "Analytics";

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static void logEventDetail(String event, String detail) {
        Log.i(TAG, event + ": " + detail);
    }

    public static void logEventParams(String event, Bundle params) {
        // An empty Bundle prints as Bundle[{}], so "cnmask" with no params logs "cnmask
        // Bundle[{}]".
        Log.i(TAG, event + " " + params);
    }

    public static void logError(String event, String detail) {
        Log.e(TAG, event + ": " + detail);
    }

    public static void logDebug(String event) {
        Log.d(TAG, event);
    }
}
