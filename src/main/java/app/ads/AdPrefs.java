package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;

public class AdPrefs {

    public static SharedPreferences prefs;
    public static String prefsName = "un_info_data_sdk";

    public static int getAdClickCount(Context cx) {
        if (cx == null) {
            return 0;
        }
        if (prefs == null) {
            prefs = cx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        return prefs.getInt("AdClickNum", 0);
    }

    public static void setAdClickCount(Context cx, int count) {
        if (cx == null) {
            return;
        }
        if (prefs == null) {
            prefs = cx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("AdClickNum", count);
        edit.apply();
    }

    public static void setMaskedAdClickCount(Context cx, int count) {
        if (cx == null) {
            return;
        }
        if (prefs == null) {
            prefs = cx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("MAdClickNum", count);
        edit.apply();
    }

    public static boolean isInstallOrganic(Context cx) {
        if (prefs == null) {
            prefs = cx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getBoolean("Installorg", false);
    }

    public static void setInstallOrganic(Context cx, boolean organic) {
        if (prefs == null) {
            prefs = cx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("Installorg", organic);
        edit.apply();
    }

    public static void setReferrer(Context cx, int referrer) {
        if (prefs == null) {
            prefs = cx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("Reffer", referrer);
        edit.apply();
    }

    public static int getReferrer(Context cx) {
        if (prefs == null) {
            prefs = cx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getInt("Reffer", -1);
    }

    public static void initPrefs(Context cx) {
        prefs = cx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static boolean resetIfNewDay(Context context) {
        boolean newDay = false;

        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        try {
            Time now = new Time();
            now.setToNow();

            int today = now.year * 1000 + now.yearDay;
            int storedDay = prefs.getInt("SDKDAYVAL", -1);

            if (today != storedDay) {
                Analytics.logDebug("settime");

                SharedPreferences.Editor edit = prefs.edit();
                edit.putInt("SDKDAYVAL", today);
                edit.apply();

                setAdClickCount(AdConfig.getContext(), 0);
                setMaskedAdClickCount(AdConfig.getContext(), 0);

                newDay = true;
            }
        } catch (Throwable e) {
            Analytics.logError("sdk_err_20", e.toString());
        }

        return newDay;
    }

}
