/*
 * Thin wrapper over a Context and its PackageManager for permission checks, package lookups and
 * caller identity. Most methods forward directly and let NameNotFoundException reach the caller.
 * isCallerInstantApp combines the Binder calling uid with InstantAppChecker for calls from this
 * app's own uid. checkPackageForUid chooses between AppOpsManager and a uid package list by API
 * level.
 */
package app.instant;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import platform.ApiLevel;
import util.ValuePair;

public class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }
    
    public int checkCallingPermission(String permission) {
        // Grants when either the current IPC caller or this process holds the permission, so
        // outside a Binder call it checks this app alone.
        return context.checkCallingOrSelfPermission(permission);
    }

    @ResultIgnorabilityUnspecified
    public int checkPackagePermission(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getApplicationLabel(String packageName)
            throws PackageManager.NameNotFoundException {
        // Looks up ApplicationInfo with flags 0 only to resolve the label; an uninstalled package
        // throws NameNotFoundException.
        return context.getPackageManager().
            getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @ResultIgnorabilityUnspecified
    public ValuePair<CharSequence, Drawable> getApplicationLabelAndIcon(String packageName)
            throws PackageManager.NameNotFoundException {
        // One lookup feeds both the label and the icon.
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        return ValuePair.of(context.getPackageManager().getApplicationLabel(appInfo),
                context.getPackageManager().getApplicationIcon(appInfo));
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        // A call from this same uid, which includes code not inside an IPC call, uses the cached
        // self check.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp(context);
        }

        if (ApiLevel.isAtLeastO()) {
            // On O and later the uid is mapped to a package name; a null name, and every pre-O
            // case, end in false.
            String callerPackage = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (callerPackage != null) {
                return context.getPackageManager().isInstantApp(callerPackage);
            }
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean checkPackageForUid(int uid, String packageName) {
        if (ApiLevel.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    // Thrown outside the SecurityException catch, so a missing service reaches the
                    // caller instead of reading as false.
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }

                // checkPackage throws SecurityException when packageName does not belong to uid,
                // which maps to false.
                appOpsManager.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        }

        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        // Fallback path: a null name or a uid with no packages never matches.
        if (packageName == null || packages == null) {
            return false;
        }

        for (int i = 0; i < packages.length; i++) {
            if (packageName.equals(packages[i])) {
                return true;
            }
        }

        return false;
    }
}
