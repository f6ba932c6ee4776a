/*
 * Looks up today's icon in a calendar app's own resources. The activity's meta-data names a typed
 * array, and the entry for today's day of the month is loaded at the screen's density. Any failure
 * ends in null: a missing component, missing meta-data, a missing array entry, or a resource
 * error. Exceptions are also logged as a warning. createFuture makes a Guava SettableFuture that
 * is already set to TRUE when the flag says so.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import java.util.Calendar;

/**
 * The calendar app's icon for today: the app names an array of 31 day icons in its launcher
 * activity's meta-data, and the one for the current day of the month is shown.
 */
public final class CalendarIconHelper {

    /** Today's icon of the calendar activity, or null when the app offers none. */
    public static Drawable getCalendarIcon(Context context, String packageName, String activityName) {
        try {
            PackageManager pm = context.getPackageManager();
            // GET_META_DATA is needed, or info.metaData would be null. A missing package or
            // activity throws NameNotFoundException, which the catch turns into null.
            ActivityInfo info = pm.getActivityInfo(new ComponentName(packageName, activityName),
                    PackageManager.GET_META_DATA | PackageManager.MATCH_UNINSTALLED_PACKAGES);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            // The key is the package name plus ".dynamic_icons". A value of 0 means the app
            // declares no icon array.
            int arrayId = metaData.getInt(packageName + ".dynamic_icons", 0);
            if (arrayId == 0) {
                return null;
            }
            Resources resources = pm.getResourcesForApplication(packageName);
            TypedArray icons = resources.obtainTypedArray(arrayId);
            try {
                // DAY_OF_MONTH runs from 1 to 31, so subtracting 1 gives a zero-based index: on
                // the 15th, entry 14 is read.
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
                // An array shorter than the index gives 0, and so null, instead of an out-of-range
                // read. For example, an array of 30 entries on the 31st.
                int iconId = day < icons.length() ? icons.getResourceId(day, 0) : 0;
                return iconId == 0 ? null : resources.getDrawableForDensity(iconId, context.getResources().getDisplayMetrics().densityDpi, null);
            } finally {
                // TypedArray has to be recycled. The finally block does it on both the return path
                // and the exception path.
                icons.recycle();
            }
        } catch (Exception e) {
            Log.w("CalendarIconHelper", "No calendar icon for " + packageName + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * A future for a result still to come; loaded is the state at creation (false: not loaded yet),
     * so the future is already done when the result is already there.
     */
    public static com.google.common.util.concurrent.SettableFuture createFuture(Boolean loaded) {
        com.google.common.util.concurrent.SettableFuture future = com.google.common.util.concurrent.SettableFuture.create();
        // Boolean.TRUE.equals treats null like false, so the future stays pending.
        if (Boolean.TRUE.equals(loaded)) {
            future.set(Boolean.TRUE);
        }
        return future;
    }
}
