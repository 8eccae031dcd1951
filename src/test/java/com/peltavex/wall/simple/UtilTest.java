/*
 * Checks small helpers under Robolectric. It covers InstantAppChecker's cache, which is kept per
 * application context, and PackageHelper's lookups against this app's own package. It compares
 * KeyframeInterpolator's segment easing with the platform's interpolators, value by value. It also
 * covers Mg_Sys_PermissionUtils and its PermissionActivity. The cache test writes
 * InstantAppChecker's static fields directly to tell a cached answer from a computed one.
 */
package com.peltavex.wall.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.PathInterpolator;

import com.peltavex.wall.simple.util.Mg_system.Mg_Sys_PermissionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import animation.KeyframeInterpolator;
import app.instant.InstantAppChecker;
import app.instant.PackageHelper;
import util.ValuePair;

public class UtilTest extends AppTest {
    /**
     * A package name the tests expect to be absent, used to reach the not-found paths.
     */
    private static final String UNKNOWN = "no.such.app";

    @Test
    public void instantAppAnswerIsCachedPerApplicationContext() {
        // The computed answer for the test application is false, so a true can only come from the
        // cache.
        assertFalse(InstantAppChecker.isInstantApp(app));
        // a cached answer is returned as it is for the same application context...
        InstantAppChecker.cachedInstantApp = true;
        assertTrue(InstantAppChecker.isInstantApp(app));
        // ...and computed again for another one
        Context other = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        // The fresh answer is false despite the cached true, and the cache now records other as
        // its context.
        assertFalse(InstantAppChecker.isInstantApp(other));
        assertEquals(other, InstantAppChecker.appContext);
    }

    @Test
    public void packageQueriesAnswerForThisAppAndRefuseUnknownPackages() throws Exception {
        PackageHelper helper = new PackageHelper(app);
        String self = app.getPackageName();
        // The label resolves to the app_name string, both alone and with the icon below.
        assertEquals(app.getString(R.string.app_name), helper.getApplicationLabel(self).toString());
        ValuePair<CharSequence, Drawable> labelAndIcon = helper.getApplicationLabelAndIcon(self);
        assertEquals(app.getString(R.string.app_name), labelAndIcon.first.toString());
        assertNotNull(labelAndIcon.second);
        assertEquals(self, helper.getPackageInfo(self, 0).packageName);
        assertFalse(helper.isCallerInstantApp());
        // Granted first, since the check below must report PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        assertEquals(PackageManager.PERMISSION_GRANTED, helper.checkCallingPermission(Manifest.permission.INTERNET));

        // The uid check holds for this process's own uid only; the next uid up does not own the
        // package.
        assertTrue(helper.checkPackageForUid(Process.myUid(), self));
        assertFalse(helper.checkPackageForUid(Process.myUid() + 1, self));
        // A label lookup for an unknown package must throw NameNotFoundException; fail() turns a
        // quiet return into a failure.
        try {
            helper.getApplicationLabel(UNKNOWN);
            fail();
        } catch (PackageManager.NameNotFoundException expected) {
        }
    }

    @Test
    public void keyframesEaseInsideEachSegmentAndWholeRangeElsewhere() {
        AccelerateDecelerateInterpolator ease = new AccelerateDecelerateInterpolator();
        // Breakpoints 0, 0.5 and 1 make two segments, each eased on its own and scaled to its
        // share of the output.
        KeyframeInterpolator keyframes = KeyframeInterpolator.of(0f, 0.5f, 1f);
        // At 0.25 the local fraction in the first segment is 0.5, and ease(0.5) is 0.5, so the
        // output is 0.25.
        assertEquals(0.5f * ease.getInterpolation(0.5f), keyframes.getInterpolation(0.25f), 1e-6);
        // At 0.7 the local fraction in the second segment is 0.4. ease(0.4) is about 0.345, so the
        // output is about 0.673.
        assertEquals(0.5f + 0.5f * ease.getInterpolation(0.4f), keyframes.getInterpolation(0.7f), 1e-6);
        // outside every segment, and with a single breakpoint, the easing covers the whole range
        assertEquals(ease.getInterpolation(0.8f), KeyframeInterpolator.of(0.2f, 0.4f).getInterpolation(0.8f), 1e-6);
        assertEquals(ease.getInterpolation(0.3f), KeyframeInterpolator.of(0.5f).getInterpolation(0.3f), 1e-6);

        PathInterpolator bezier = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
        // The first four numbers match the PathInterpolator's control points and the last two are
        // the breakpoints 0 and 0.5. So 0.25 falls inside the segment and 0.9 outside it.
        KeyframeInterpolator bezierKeyframes = KeyframeInterpolator.ofBezier(0.4f, 0f, 0.2f, 1f, 0f, 0.5f);
        assertEquals(0.5f * bezier.getInterpolation(0.5f), bezierKeyframes.getInterpolation(0.25f), 1e-6);
        assertEquals(bezier.getInterpolation(0.9f), bezierKeyframes.getInterpolation(0.9f), 1e-6);
        // A linear curve would give 0.5 here; a value above 0.6 shows the bezier comparisons above
        // do not pass just by tracking time linearly.
        assertTrue(bezier.getInterpolation(0.5f) > 0.6f);
    }

    @Test
    public void requestedPermissionsComeFromTheManifestAndUnknownPackagesHaveNone() {
        // INTERNET is among the requested permissions, and an unknown package gives an empty
        // result rather than an exception.
        assertTrue(Mg_Sys_PermissionUtils.requestedPermissions.contains(Manifest.permission.INTERNET));
        assertTrue(Mg_Sys_PermissionUtils.getPackagePermissions(UNKNOWN).isEmpty());
    }

    @Test
    public void permissionActivityClosesAtOnceOnTouchAndAfterAPermissionResult() {
        Mg_Sys_PermissionUtils.PermissionActivity activity =
                start(Mg_Sys_PermissionUtils.PermissionActivity.class);
        // Started the normal way, the activity finishes during its own launch.
        assertTrue(activity.isFinishing());

        // Built without create, so the touch and the result below reach an activity that never
        // went through onCreate.
        activity = Robolectric.buildActivity(Mg_Sys_PermissionUtils.PermissionActivity.class).get();
        // A touch down is consumed, returning true, and finishes the screen.
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(Mg_Sys_PermissionUtils.PermissionActivity.class).get();
        // Request code 1 with empty arrays still finishes the screen and triggers a new permission
        // request.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(activity.isFinishing());
        // the app's permissions that are not granted yet are asked for again
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]
                .equals(Manifest.permission.INTERNET));
    }
}
