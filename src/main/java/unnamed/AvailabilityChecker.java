/*
 * Reads the package info of Google Play services and maps it to a status code. The checks run in
 * order: missing, then disabled, then too old; if none applies, it reports ready.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Checks whether the Google Play services app is installed in at least a given version: 0 it is,
 * 1 it is missing, 2 it needs an update, 3 it is disabled.
 */
public final class AvailabilityChecker {
    public static final AvailabilityChecker shared = new AvailabilityChecker();

    public int checkAvailability(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("AvailabilityChecker", "Google Play services is missing.");
            return 1;
        }
        // Disabled is checked before the version, so an install that is both disabled and old
        // reports 3, not 2.
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return 3;
        }
        // For example, with minVersion 200, an installed version code of 150 returns 2; a version
        // code equal to minVersion passes.
        if (info.getLongVersionCode() < minVersion) {
            Log.w("AvailabilityChecker", "Google Play services out of date: " + info.getLongVersionCode() + " < " + minVersion);
            return 2;
        }
        return 0;
    }
}
