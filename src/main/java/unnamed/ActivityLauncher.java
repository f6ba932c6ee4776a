package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

/** Starts a LaunchRequest's activity: the first choice, then the second when the first has no match. */
public final class ActivityLauncher {

    public static void launch(Activity activity, Object primary, Object secondary) {
        try {
            activity.startActivity((Intent) primary);
        } catch (ActivityNotFoundException e) {
            if (secondary == null) {
                Log.w("ActivityLauncher", "No activity for " + primary, e);
                return;
            }
            activity.startActivity((Intent) secondary);
        }
    }
}
