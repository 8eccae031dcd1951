/*
 * startApp registers the lifecycle-process provider, then restartApp clears every static the ad
 * layer and screens keep and calls onCreate again. Helpers start activities through controllers
 * kept for closing, run the main looper, read the last activity the app asked for and search the
 * Analytics log for an exact message.
 */
package com.peltavex.wall.simple;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.peltavex.wall.simple.view.MainActivity;
import com.peltavex.wall.simple.view.WallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.AdPrefs;
import app.ads.AppOpenCache;
import app.ads.InterstitialCache;
import app.ads.NativeCache;

/**
 * The app as the host runs it: the application's statics, which outlive a test, are reset and
 * MyApplication starts again (after the lifecycle-process provider, as on a device); activities that
 * a test starts are closed after it, and the clock runs on so that the process stops.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The store's installer package; playInstall names it as the app's installer.
     */
    public static final String PLAY_STORE = "com.android.vending";

    protected MyApplication app;
    protected List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startApp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        restartApp();
    }

    /** Starts the app again as a Play Store install, the only kind that shows ads. */
    protected void playInstall() {
        // Only the installer changes; restartApp reruns onCreate, which reads it, and idle lets
        // the first loads finish.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), PLAY_STORE);
        restartApp();
        idle();
    }

    private void restartApp() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        AdConfig.context = null;
        // Reset to plain values; clickLimit, organicClickLimit and bridgeDelay aren't reset here,
        // so a test that changes them must restore them.
        AdConfig.adsEnabled = AdConfig.skipInterstitial = AdConfig.openAdBlocked = false;
        AdConfig.openAdShowing = AdConfig.interstitialShowing = AdConfig.appOpenShowing = false;
        AdConfig.organic = AdConfig.maskOrganic = AdConfig.whitelisted = false;
        AdConfig.bridgePercent = 0;
        // Nulled singletons and prefs make the new start build each one anew with the new context.
        AdManager.instance = null;
        InterstitialCache.instance = null;
        NativeCache.instance = null;
        AppOpenCache.instance = null;
        AdPrefs.prefs = null;
        // Back to a cold start: a home ad load pending, not opened from the launcher, no
        // MainActivity, no flow running.
        MainActivity.adLoadPending = true;
        MainActivity.fromLauncher = false;
        MainActivity.instance = null;
        MyApplication.flowActive = false;
        WallActivity.wallPaths.clear();
        // US keeps the country mask off unless a test picks another locale.
        Locale.setDefault(Locale.US);
        app.onCreate();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            controller.close();
        }
        // One second is more than ProcessLifecycleOwner's 700 ms delay before it reports pause and
        // stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        // setup runs create, start, postCreate, resume and visible, so the returned activity is on
        // screen.
        return controller.setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    protected ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalArgumentException("not started by the test: " + activity);
    }

    /** The activity that the app asked to start last, if it is of this type; null if none. */
    protected Intent nextStarted(Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent from the queue, so each one is seen once, and
        // an intent of another type is used up too.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            return null;
        }
        return intent;
    }

    protected void idle() {
        // Runs only tasks due now; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // Whole-message match: "admintshow_bridged" doesn't match "admintshowsuc_bridged"; log
            // lines pile up through a test unless ShadowLog.clear runs.
            if (item.msg.equals(event)) {
                return true;
            }
        }
        return false;
    }
}
