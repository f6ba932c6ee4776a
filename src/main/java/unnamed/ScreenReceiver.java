/*
 * One receiver class serves two registrations. Kind 0 records screen on or off in view.screenOn
 * and calls updateActive. Any other kind treats the broadcast as a clock change: it redraws and
 * reschedules frames, and drops cached calendar state on time-zone or locale changes.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts for a watch face, by kind: 0 the screen went on or off (the face stops working while
 * it is off); 1 the time, time zone or locale changed.
 */
public final class ScreenReceiver extends BroadcastReceiver {
    public final WatchFaceView view;
    public final byte kind;

    public ScreenReceiver(WatchFaceView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (kind == 0) {
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                view.screenOn = true;
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                view.screenOn = false;
            }
            // updateActive runs for any action, including one that is neither screen on nor screen
            // off.
            view.updateActive();
            return;
        }
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(action) || Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            // Only time-zone and locale changes drop the calendar and cache key; a plain time
            // change just redraws.
            view.calendar = null;
            view.cacheKey = null;
        }
        view.invalidate();
        view.scheduleFrames();
    }
}
