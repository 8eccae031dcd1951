/*
 * Checks the ad rules through the ad layer's public statics and its log lines: daily click caps
 * and their reset, organic masking and the whitelist, the country mask, refills while a load is in
 * flight, expiry, show callbacks and the bridge screen. Each test starts with playInstall, so ads
 * are on and an interstitial is loaded; record appends every outcome to results in order.
 */
package com.peltavex.wall.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.format.Time;

import com.wllib.src.Wladbr;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ads.AdCallback;
import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.AdPrefs;
import app.ads.AppOpenCache;
import app.ads.InterstitialCache;

public class AdRulesTest extends AppTest {
    private static final long HOUR = 60 * 60 * 1000L;

    private final List<Integer> results = new ArrayList<>();
    private final AdCallback record = new AdCallback() {
        @Override
        public void onResult(int result) {
            results.add(result);
        }
    };

    private boolean canLoadWithClicks(int clicks) {
        AdPrefs.setAdClickCount(app, clicks);
        return AdManager.getInstance().canLoadAds();
    }

    @Test
    public void dailyClickLimitDependsOnOrganicAndResetsOnANewDay() {
        playInstall();
        // With caps of 5 and 3: 4 clicks pass and 5 stop; once organic, 2 pass and 3 stop.
        assertTrue(canLoadWithClicks(AdConfig.clickLimit - 1));
        assertFalse(canLoadWithClicks(AdConfig.clickLimit));
        AdConfig.organic = true;
        assertTrue(canLoadWithClicks(AdConfig.organicClickLimit - 1));
        assertFalse(canLoadWithClicks(AdConfig.organicClickLimit));

        // The day is kept as year × 1000 + day of year; one less than today's value makes the
        // stored day yesterday, so the count resets to 0 and loading is allowed despite 3 stored
        // clicks.
        Time now = new Time();
        now.setToNow();
        AdPrefs.prefs.edit().putInt("SDKDAYVAL", now.year * 1000 + now.yearDay - 1).apply();
        assertTrue(canLoadWithClicks(AdConfig.organicClickLimit));
        assertEquals(0, AdPrefs.getAdClickCount(app));
    }

    @Test
    public void clicksAreCountedAndANewDayStartsTheCountAgain() {
        playInstall();
        // Each click adds one and logs admadclick_ with the new count, hence admadclick_2 after
        // two.
        AdManager.getInstance().recordAdClick();
        AdManager.getInstance().recordAdClick();
        assertEquals(2, AdPrefs.getAdClickCount(app));
        assertTrue(logged("admadclick_2"));

        // -1 matches no real day, so the next click starts the new day at 1, not 3.
        AdPrefs.prefs.edit().putInt("SDKDAYVAL", -1).apply();
        AdManager.getInstance().recordAdClick();
        assertEquals(1, AdPrefs.getAdClickCount(app));
    }

    @Test
    public void organicInstallsAreMaskedUnlessWhitelisted() {
        playInstall();
        AdConfig.organic = true;
        AdConfig.maskOrganic = true;
        assertFalse(canLoadWithClicks(0));
        // Nulling the singleton makes getInstance build a new AdManager, so initialize runs again
        // under the masking settings and logs adminitmaskorg.
        AdManager.instance = null;
        AdManager.getInstance().initialize();
        assertTrue(logged("adminitmaskorg"));

        AdConfig.whitelisted = true;
        // The whitelist wins over the mask, the click cap and even adsEnabled being false: loading
        // is allowed at the full cap, and showing too.
        AdConfig.adsEnabled = false;
        assertTrue(canLoadWithClicks(AdConfig.clickLimit));
        assertTrue(AdManager.getInstance().canShowAds());
    }

    @Test
    public void cnMaskStopsLoadingOutsideTheWhitelist() {
        playInstall();
        // The country comes from the default locale, and the next restartApp sets Locale.US again.
        Locale.setDefault(Locale.CHINA);
        InterstitialCache cache = InterstitialCache.getInstance();
        cache.ad = null;
        cache.reload();
        idle();
        assertTrue(logged("cnmask Bundle[{}]"));
        assertFalse(cache.hasAd());

        AdConfig.whitelisted = true;
        cache.reload();
        idle();
        assertTrue(cache.hasAd());
    }

    @Test
    public void aLoadInFlightIsWaitedOnOnceThenForced() {
        playInstall();
        InterstitialCache cache = InterstitialCache.getInstance();
        cache.ad = null;
        cache.loading = true;
        ShadowLog.clear();
        // First refill: the load in flight is waited on, logged as intcacheremask, and no new load
        // starts.
        cache.refillCache();
        assertTrue(logged("intcacheremask"));
        assertFalse(logged("admintloadinit"));
        // Second refill: the same load is still pending, so the cache is reset and a new load
        // starts.
        cache.refillCache();
        assertTrue(logged("intresetcache"));
        assertTrue(logged("admintloadinit"));
    }

    @Test
    public void expiredAdsAreDroppedAfterAnHourOrFourForOpenAds() {
        playInstall();
        Activity activity = start(Wladbr.class);
        InterstitialCache interstitials = InterstitialCache.getInstance();
        // An hour and a second old, just past the one-hour limit for interstitials.
        interstitials.loadTime = System.currentTimeMillis() - HOUR - 1000;
        interstitials.showAd(activity, "old", record);
        assertTrue(logged("inttimeout: "));
        assertFalse(logged("admintshowsuc_old"));

        AppOpenCache openAds = AppOpenCache.getInstance();
        // Three hours old is within the four-hour limit for open ads; four hours and a second is
        // past it.
        openAds.loadTime = System.currentTimeMillis() - 3 * HOUR;
        assertFalse(openAds.isExpired(openAds.ad));
        openAds.loadTime = System.currentTimeMillis() - 4 * HOUR - 1000;
        openAds.showAd(activity, "old", record);
        assertTrue(logged("optimeout: "));
        assertFalse(logged("admopshowsuc_old"));
        // an expired interstitial counts as none (2), an expired open ad as closed (1)
        assertEquals(List.of(2, 1), results);
    }

    @Test
    public void shownAdsAnswerClosedAndMissingOnesAnswerNoAd() {
        playInstall();
        Activity activity = start(Wladbr.class);
        InterstitialCache.getInstance().showAd(activity, "a", record);
        // The closed answer arrives later, on the main looper, not inside showAd.
        assertTrue(results.isEmpty());
        idle();
        assertEquals(List.of(1), results);

        InterstitialCache.getInstance().ad = null;
        InterstitialCache.getInstance().loading = true;
        InterstitialCache.getInstance().showAd(activity, "b", record);
        assertEquals(List.of(1, 2), results);
    }

    @Test
    public void theBridgeScreenComesBeforeTheInterstitialForNonOrganicInstalls() {
        playInstall();
        Activity activity = start(Wladbr.class);
        AdConfig.bridgePercent = 100;
        InterstitialCache.getInstance().showAd(activity, "bridged", record);
        Activity bridge = start(Wladbr.class, nextStarted(Wladbr.class));
        assertFalse(logged("admintshow_bridged"));
        // Only once the bridge delay has passed does the interstitial show, as the bridge
        // finishes.
        idleFor(AdConfig.bridgeDelay);
        assertTrue(logged("admintshow_bridged"));
        assertTrue(bridge.isFinishing());
        idle();
        assertEquals(List.of(1), results);

        // Organic installs skip the bridge even at 100 and log admintshowmk_ with the placement
        // instead.
        AdConfig.organic = true;
        InterstitialCache.getInstance().showAd(activity, "direct", record);
        assertNull(nextStarted(Wladbr.class));
        assertTrue(logged("admintshowmk_direct"));
    }
}
