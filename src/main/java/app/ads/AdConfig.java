/*
 * Routes ad calls by type to three singleton caches and keeps the ad layer's flags and limits in
 * public static fields that any code may set. initialize must come first: it stores the
 * application context, opens the ad preferences, reads whether the install is organic, initializes
 * AdManager, then starts caching in each cache. The show methods only forward the activity,
 * placement and callback or parent to the cache that owns the type.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.Locale;

/**
 * The static face of the ad layer: the screens and the app reach the caches and AdManager only
 * through it. Ad types: 0 interstitial, 1 native (NativeCache shows it with layout 1), 3 app open.
 */
public class AdConfig {
    public static Context context;
    /**
     * Off until enableAds; isAdEnabled returns this flag alone and ignores its context argument.
     */
    public static boolean adsEnabled = false;

    // With nothing in the code to set them otherwise, each starts at its plainest: no skipping, no
    // bridge screen, no whitelist, non-organic, unmasked, and the daily click limits below.
    public static boolean skipInterstitial = false;
    public static boolean openAdShowing = false;
    public static boolean interstitialShowing = false;
    public static boolean appOpenShowing = false;
    public static boolean organic = false;
    public static boolean maskOrganic = false;
    public static boolean whitelisted = false;
    /**
     * AdRulesTest finds loading allowed one click below the cap and refused at it, so 4 clicks
     * pass and 5 stop; organicClickLimit applies instead once organic is true.
     */
    public static int organicClickLimit = 3;
    public static int clickLimit = 5;
    /**
     * A percentage: at 0 no interstitial goes through the bridge screen, at 100 every non-organic
     * one does, as AdRulesTest checks.
     */
    public static int bridgePercent = 0;
    /**
     * Milliseconds Wladbr stays open before finishing, one second by default.
     */
    public static long bridgeDelay = 1000L;
    /** Set by setLaunching: no open ad is shown on a return to the foreground while launching. */
    public static boolean openAdBlocked = false;

    public static void setAdUnitId(int type, String adUnitId) {
        // Type 2 and any other value match no branch and register nothing.
        if (type == 0) {
            InterstitialCache.getInstance().setAdUnitId(adUnitId);
        } else if (type == 1) {
            NativeCache.getInstance().setAdUnitId(adUnitId);
        } else if (type == 3) {
            AppOpenCache.getInstance().setAdUnitId(adUnitId);
        }
    }

    public static void enableAds() {
        adsEnabled = true;
    }

    public static boolean isAdEnabled(Context context) {
        return adsEnabled;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isWhitelisted() {
        return whitelisted;
    }

    /** The device's country, from its locale. */
    public static String getCountry() {
        // Follows the default Locale, so Locale.setDefault changes it: Locale.US gives "US",
        // Locale.CHINA gives "CN".
        return Locale.getDefault().getCountry();
    }

    public static void initialize(Context cx) {
        context = cx.getApplicationContext();
        AdPrefs.initPrefs(context);
        organic = AdPrefs.isInstallOrganic(context);
        AdManager.getInstance().initialize();
        InterstitialCache.getInstance().startCaching();
        NativeCache.getInstance().startCaching();
        AppOpenCache.getInstance().startCaching();
    }

    /** Starts a load in each cache that has no ad and none in flight. */
    public static void preload() {
        InterstitialCache.getInstance().hasAd();
        NativeCache.getInstance().hasAd();
        AppOpenCache.getInstance().hasAd();
    }

    public static boolean isAdReady() {
        // Only the interstitial cache counts; a loaded native or open ad does not make this true.
        return InterstitialCache.getInstance().hasAd();
    }

    public static boolean hasOpenAd() {
        return AppOpenCache.getInstance().hasAd();
    }

    public static void setLaunching(boolean launching) {
        // Stays blocked until called again with false; nothing in this class clears it.
        openAdBlocked = launching;
    }

    public static void showInterstitial(Activity activity, String placement, AdCallback callback) {
        InterstitialCache.getInstance().showAd(activity, placement, callback);
    }

    public static void showOpenAd(Activity activity, String placement, AdCallback callback) {
        AppOpenCache.getInstance().showAd(activity, placement, callback);
    }

    public static void showBanner(String placement, Activity activity, FrameLayout parent) {
        // The cache takes placement first here, unlike the activity-first order of the other show
        // methods.
        NativeCache.getInstance().showAd(placement, activity, parent);
    }
}
