/*
 * Collects the permissions this package declares and asks an activity for those not yet granted.
 * The static list is filled once, when the class loads, from the package manager via AppContext,
 * so AppContext must be set before that. PermissionActivity's window does not take ordinary
 * touches, and it finishes on creation or on any touch it receives. When it gets a permission
 * result, it asks again for whatever is still missing and then finishes.
 */
package com.peltavex.wall.simple.util.Mg_system;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.AppContext;

public final class Mg_Sys_PermissionUtils {

    public static final List<String> requestedPermissions = getAppPermissions();
    public static Mg_Sys_PermissionUtils getInstance(){ return null; }

    /**
     * Asks the activity for those of this app's permissions that are not granted yet.
     */
    public static void requestPermissions(Mg_Sys_PermissionUtils u,Activity activity){
        List<String> missing = new ArrayList<>();
        for (String permission : requestedPermissions) {
            // Only permissions whose check is not PERMISSION_GRANTED are collected; when every one
            // is granted, no request is made.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // All missing permissions go in a single request with request code 1.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }
    public static List<String> getAppPermissions() {
        return getPackagePermissions(AppContext.get().getPackageName());
    }

    /**
     * Returns the permissions the named package requests, or an empty list when the package is not
     * found or requests none.
     */
    public static List<String> getPackagePermissions(final String packageName) {
        PackageManager pm = AppContext.get().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                // Arrays.asList returns a fixed-size list backed by the package's array, so
                // callers cannot add or remove entries.
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and falls through to the empty list.
            e.printStackTrace();
        }
        return Collections.emptyList();
    }
    public static class PermissionActivity extends Activity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // FLAG_NOT_TOUCHABLE stops the window from receiving ordinary touches, while
            // FLAG_WATCH_OUTSIDE_TOUCH still lets it be told of touches outside it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            Mg_Sys_PermissionUtils.getInstance();
            super.onCreate(savedInstanceState);
            finish();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Any touch event that does reach the window closes the activity and is reported as
            // consumed.
            finish();
            return true;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Mg_Sys_PermissionUtils.getInstance();
            // Re-checks every declared permission and asks again for those still denied; the
            // returned result arrays are not read.
            Mg_Sys_PermissionUtils.requestPermissions(null,this);
            finish();
        }
    }
}
