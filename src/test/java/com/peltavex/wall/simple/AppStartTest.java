/*
 * Checks what MyApplication's start leaves for the two kinds of install: a store install has ads
 * on, one unit id per cache and an interstitial loaded; any other keeps ads off and ids empty, yet
 * still sets both static contexts and observes the process lifecycle.
 */
package com.peltavex.wall.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;

import app.AppContext;
import app.ads.AdConfig;
import app.ads.AppOpenCache;
import app.ads.InterstitialCache;
import app.ads.NativeCache;

public class AppStartTest extends AppTest {
    @Test
    public void playStoreInstallEnablesAdsAndRegistersTheUnits() {
        playInstall();

        assertTrue(AdConfig.isAdEnabled(app));
        // One unit per cache, registered under types 0, 1 and 3.
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_0", InterstitialCache.getInstance().adUnitId);
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1", NativeCache.getInstance().adUnitId);
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_3", AppOpenCache.getInstance().adUnitId);
        assertTrue(logged("adminit"));
        assertTrue(logged("adminitend"));
        assertTrue(logged("admintloadsuc"));
        assertTrue(InterstitialCache.getInstance().hasAd());
    }

    @Test
    public void otherInstallsInitializeWithoutAdsAndObserveTheProcess() {
        assertFalse(AdConfig.isAdEnabled(app));
        assertEquals("", InterstitialCache.getInstance().adUnitId);
        assertTrue(logged("adminit_un"));
        assertSame(app, AdConfig.getContext());
        assertSame(app, AppContext.get());

        // The count dropping by one on removal shows the app was registered as an observer.
        LifecycleRegistry lifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int observers = lifecycle.getObserverCount();
        lifecycle.removeObserver(app);
        assertEquals(observers - 1, lifecycle.getObserverCount());
    }
}
