/*
 * Picks the intent that opens health data: the launch intent of the first installed app from a
 * fixed package list, or else the system health screen action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Opens the health data the watch face shows (steps, heart rate). */
public final class HealthIntents {
    public static final String[] HEALTH_APPS = {"com.google.android.apps.fitness", "com.sec.android.app.shealth",
            "com.huawei.health", "com.mi.health"};

    /** The first installed health app, else the system's health data screen. */
    public static Intent create(Context context) {
        // The array order is the preference order; getLaunchIntentForPackage returns null for a
        // package that is not installed or has no launcher activity.
        for (String pkg : HEALTH_APPS) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (launch != null) return launch;
        }
        return new Intent("android.health.connect.action.HEALTH_HOME_SETTINGS");
    }
}
