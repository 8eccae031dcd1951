/*
 * Drives the app's return-to-foreground ad path through the helpers inherited from AppTest. The
 * first test checks three things: the launching flag blocks the resume screen, the resume screen
 * holds the flow flag while its ad is up, and that screen refuses back presses until the ad's
 * close arrives. The close then clears the flags and re-arms MainActivity's pending ad load. The
 * second test starts Wladbr with no open ad and checks that it arms the banner and wall flags
 * instead.
 */
package com.peltavex.wall.simple;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peltavex.wall.simple.view.MainActivity;
import com.peltavex.wall.simple.view.OpResumeActivity;
import com.wllib.src.Wladbr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ads.AdConfig;

public class ResumeAdTest extends AppTest {
    /** The user leaves the app for long enough that the process stops, then comes back. */
    private void leaveAndReturn(MainActivity main) {
        controllerOf(main).pause().stop();
        idleFor(1_000);
        controllerOf(main).restart().resume();
    }

    @Test
    public void returnToTheForegroundShowsACachedOpenAdUnlessBlocked() {
        playInstall();
        // the launcher's flow is in control as the first screen comes up
        MyApplication.flowActive = true;
        MainActivity main = start(MainActivity.class);
        assertFalse(MyApplication.flowActive);

        // With the launching flag set, the trip must start no resume screen; clearing it below
        // lets the same trip start one.
        AdConfig.setLaunching(true);
        leaveAndReturn(main);
        assertNull(nextStarted(OpResumeActivity.class));

        AdConfig.setLaunching(false);
        leaveAndReturn(main);
        Intent intent = nextStarted(OpResumeActivity.class);
        assertNotNull(intent);

        // The resume screen is built from the very intent the app started, so it sees whatever
        // extras the app put there.
        ActivityController<OpResumeActivity> controller = Robolectric.buildActivity(OpResumeActivity.class, intent);
        controllers.add(controller);
        OpResumeActivity resume = controller.create().get();
        assertTrue(logged("admopshowsuc_opresume"));
        assertTrue(AdConfig.openAdShowing);
        assertTrue(MyApplication.flowActive);
        // Back is ignored while the ad is up: the screen must not finish before the close arrives.
        resume.onBackPressed();
        assertFalse(resume.isFinishing());

        // Cleared first so the true value checked last can only come from the ad's close. The
        // close is posted, so it runs only on idle().
        MainActivity.adLoadPending = false;
        idle();
        assertTrue(logged("admopclose_opresume"));
        assertTrue(resume.isFinishing());
        assertFalse(AdConfig.openAdShowing);
        assertFalse(MyApplication.flowActive);
        assertTrue(MainActivity.adLoadPending);
    }

    @Test
    public void withoutAnOpenAdTheBannerAndTheFirstWallAdAreArmed() {
        // Cleared so that the true value checked at the end shows that starting Wladbr set it.
        MainActivity.adLoadPending = false;
        start(Wladbr.class);
        assertTrue(logged("noopad"));
        assertNull(nextStarted(OpResumeActivity.class));
        assertTrue(MainActivity.adLoadPending);
        assertTrue(MainActivity.fromLauncher);
    }
}
