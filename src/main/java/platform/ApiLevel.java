/*
 * Tells whether the device runs SDK level 26 (O) or 19 (KitKat) or higher.
 */
package platform;

import android.os.Build;

public class ApiLevel {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
