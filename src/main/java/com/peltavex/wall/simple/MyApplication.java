/*
 * Sets up shared ad state when the process starts and, each time the app comes to the foreground,
 * decides whether to show a full-screen open ad. onCreate stores the context, sets ad units only
 * for store installs, initializes ads and registers this object so the process start event reaches
 * onStart. The static flowActive flag is set by the splash and resume screens and cleared by the
 * main screen, and it suppresses that start check while one of those flows runs.
 */
package com.peltavex.wall.simple;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.peltavex.wall.simple.view.MainActivity;
import com.peltavex.wall.simple.view.OpResumeActivity;

import app.AppContext;
import app.ads.AdConfig;
import app.ads.Analytics;

public class MyApplication extends Application implements LifecycleObserver {
    public static boolean flowActive;

    public boolean isInstalledFromPlayStore(){
        try {
            // Compares the installer the package manager reports with the store installer's
            // package name. A null installer, as for a sideloaded build, gives false, and so does
            // any exception thrown while asking.
            String installerPackage = getPackageManager().getInstallerPackageName(getPackageName());
            if (installerPackage != null && installerPackage.equals("com.android.vending")) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because the permission helper's static list calls AppContext.get() when its
        // class loads.
        AppContext.set(this);
        if(isInstalledFromPlayStore()){
            // Ad unit ids are registered only for store installs, but initialize below runs for
            // every install.
            AdConfig.enableAds();
            AdConfig.setAdUnitId(3,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_3");
            AdConfig.setAdUnitId(1,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1");
            AdConfig.setAdUnitId(0,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_0");
        }

        AdConfig.initialize(this);
        // Makes onStart receive the ON_START event of the whole process rather than of a single
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if(!flowActive){
            // When an open ad exists but openAdBlocked is set, nothing happens at all.
            if(AdConfig.hasOpenAd()){
                if(!AdConfig.openAdBlocked){
                    Intent intent = new Intent(this, OpResumeActivity.class);
                    // Needed because the activity is started from the application context, not
                    // from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }else{
                Analytics.logEvent("noopad");
                // With no open ad, the main screen loads its banner the next time it is shown, and
                // its next wallpaper open goes through an interstitial.
                MainActivity.adLoadPending = true;
                MainActivity.fromLauncher = true;
            }
        }
    }
}
