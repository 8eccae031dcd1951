/*
 * Exercises LauncherActivity's splash timing on Robolectric's paused clock: which screen or ad
 * appears, when, and what flags and prefs it leaves. The WL_TP int in the My_Data prefs picks the
 * path. When it is unset, the welcome backdrop and go button appear. When it is 1, the launch goes
 * on to an interstitial or straight to MainActivity. Each test advances the clock in set steps,
 * then reads started intents, log events and MainActivity's static flags.
 */
package com.peltavex.wall.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.peltavex.wall.simple.view.LauncherActivity;
import com.peltavex.wall.simple.view.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import app.ads.AdConfig;

public class SplashTest extends AppTest {
    /**
     * Gives 0 while the key has never been written, so a 1 means something stored it during the
     * test.
     */
    private int welcomeSeen() {
        return MainActivity.getPrefInt(MainActivity.getPrefs(app, "My_Data"), "WL_TP", 0);
    }

    /**
     * Writing 1 before the launcher starts puts a test on the later-launch path.
     */
    private void laterLaunch() {
        MainActivity.putPrefInt(MainActivity.getPrefs(app, "My_Data"), "WL_TP", 1);
    }

    @Test
    public void firstLaunchWithoutAdsShowsTheWelcomeBackdropAt16s() {
        LauncherActivity launcher = start(LauncherActivity.class);
        View backdrop = launcher.findViewById(R.id.wl_bg);

        // At 15.9 s the backdrop is still gone, and 200 ms later, at 16.1 s, it is up. This pins
        // the switch between those two times in the run without playInstall.
        idleFor(15_900);
        assertEquals(View.GONE, backdrop.getVisibility());
        idleFor(200);
        assertEquals(View.VISIBLE, backdrop.getVisibility());
        assertTrue(launcher.findViewById(R.id.wall_gobtn).isShown());
        assertEquals(1, welcomeSeen());
        // the backdrop swallows taps and nothing else happens
        assertTrue(backdrop.performClick());
        assertNull(nextStarted(MainActivity.class));
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void aRotatedSplashLeavesNavigationToTheNewScreen() {
        ActivityController<?> splash = controllerOf(start(LauncherActivity.class));
        idleFor(2_000);
        // Recreated 2 s in, as a rotation does. The 18 s that follow bring the clock to 20 s, past
        // the 16 s switch, yet no MainActivity starts and the new instance shows the backdrop.
        LauncherActivity rotated = (LauncherActivity) splash.recreate().get();

        idleFor(18_000);
        assertNull(nextStarted(MainActivity.class));
        assertEquals(View.VISIBLE, rotated.findViewById(R.id.wl_bg).getVisibility());
    }

    @Test
    public void goButtonHidesTheBackdropShowsTheWelcomeInterstitialAndOpensMain() {
        playInstall();
        LauncherActivity launcher = start(LauncherActivity.class);
        // After playInstall, 4 s is enough for the backdrop to be up, well before the 16 s of the
        // run without it.
        idleFor(4_000);
        View backdrop = launcher.findViewById(R.id.wl_bg);
        assertEquals(View.VISIBLE, backdrop.getVisibility());

        // The click shows the interstitial at once, but its close is posted. The close log and the
        // start of MainActivity therefore appear only after idle().
        launcher.findViewById(R.id.wall_gobtn).performClick();
        assertEquals(View.GONE, backdrop.getVisibility());
        assertTrue(logged("admintshowsuc_welcome"));
        idle();
        assertTrue(logged("admintclose_welcome"));
        assertNotNull(nextStarted(MainActivity.class));
        assertTrue(launcher.isFinishing());
        assertFalse(AdConfig.openAdBlocked);
        // an ad was shown, so the first wall opening needs none
        assertFalse(MainActivity.fromLauncher);
    }

    @Test
    public void laterLaunchShowsTheBknewInterstitialThenMain() {
        laterLaunch();
        playInstall();
        LauncherActivity launcher = start(LauncherActivity.class);
        idleFor(4_000);

        // Both the show and the close are logged within the 4 s, with no click involved, unlike
        // the welcome path.
        assertTrue(logged("admintshowsuc_bknew"));
        assertTrue(logged("admintclose_bknew"));
        assertNotNull(nextStarted(MainActivity.class));
        assertTrue(launcher.isFinishing());
        assertFalse(MainActivity.fromLauncher);
        assertEquals(View.GONE, launcher.findViewById(R.id.wl_bg).getVisibility());
    }

    @Test
    public void laterLaunchWithSkipInterstitialOpensMainDirectlyAndArmsTheWallAd() {
        laterLaunch();
        AdConfig.skipInterstitial = true;
        LauncherActivity launcher = start(LauncherActivity.class);
        // With the interstitial skipped, MainActivity has not started at 12 s but has by 16 s.
        // fromLauncher stays true because no ad was shown.
        idleFor(12_000);
        assertNull(nextStarted(MainActivity.class));

        idleFor(4_000);
        assertNotNull(nextStarted(MainActivity.class));
        assertTrue(launcher.isFinishing());
        assertTrue(MainActivity.fromLauncher);
        assertTrue(MainActivity.adLoadPending);
        assertFalse(logged("showintad"));
    }
}
