/*
 * Chooses the registerReceiver overload that the running API level supports. From API 33 on, the
 * flags are passed through unchanged. From API 26 to 32, only the instant-apps visibility bit is
 * kept, because the export bits did not exist yet. Below 26, all flags are dropped. The
 * four-argument overload forwards with no permission and a null handler, so broadcasts are
 * delivered on the main thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

/**
 * Registers broadcast receivers with the export flag that API 33 requires: 2 exported, 4 not
 * exported. Older systems have no flag and get a plain registration.
 */
public final class ReceiverRegistrar {
    public static final int RECEIVER_EXPORTED = 2;
    public static final int RECEIVER_NOT_EXPORTED = 4;
    /** Context.RECEIVER_VISIBLE_TO_INSTANT_APPS, the one flag known before API 33. */
    public static final int RECEIVER_VISIBLE_TO_INSTANT_APPS = 1;

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return registerReceiver(context, receiver, filter, null, null, flags);
    }

    /**
     * Returns the sticky intent that matches the filter, if any; a null receiver only reads it
     * (as for BATTERY_CHANGED).
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                          String permission, Handler scheduler, int flags) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, permission, scheduler, flags);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // For example, flags 2 | 1 become 1 and flags 4 become 0, so older systems never
            // receive the export bits.
            return context.registerReceiver(receiver, filter, permission, scheduler, flags & RECEIVER_VISIBLE_TO_INSTANT_APPS);
        }
        return context.registerReceiver(receiver, filter, permission, scheduler);
    }
}
