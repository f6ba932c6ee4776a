/*
 * Sends each received broadcast down one branch chosen by the kind fixed at construction, and
 * casts target to the type that branch expects. A depth wallpaper is redrawn, an analog clock is
 * moved to a new zone if needed and updated, or the broadcast is passed on to the receivers kept
 * in a screen-state helper. Kinds with no case ignore every broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mh.xiaomilauncher.depth.DepthWallpaperView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

import desktop.widgets.SafeAnalogClock;

/** Time and screen broadcasts for the views and helpers that register it; kind selects the target. */
public final class TimeTickReceiver extends BroadcastReceiver {
    public final Object target;
    public final byte kind;

    public TimeTickReceiver(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A kind that does not match the target's real type makes the cast throw
        // ClassCastException inside onReceive.
        switch (kind) {
            case 2: {
                // The depth wallpaper reads the clock when it draws, so a redraw shows the new time.
                ((DepthWallpaperView) target).invalidate();
                return;
            }
            case 4: {
                SafeAnalogClock clock = (SafeAnalogClock) target;
                if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                    String zone = intent.getStringExtra("time-zone");
                    // A zone-change broadcast without a time-zone extra falls back to the device's
                    // default zone. Any other broadcast, such as a tick, goes straight to
                    // updateTime with the existing calendar.
                    clock.calendar = zone != null ? Calendar.getInstance(TimeZone.getTimeZone(zone)) : Calendar.getInstance();
                }
                clock.updateTime();
                return;
            }
            case 9: {
                // Hands a screen broadcast on to each receiver held by the screen-state helper.
                Map receivers = (WeakHashMap) ((ScreenStateReceiver) target).state;
                // Iterates over a copy of the entries because a receiver's onReceive may register
                // or unregister, and a WeakHashMap iterator fails on concurrent change.
                for (Object entry : new ArrayList<>(receivers.entrySet())) {
                    Map.Entry e = (Map.Entry) entry;
                    Object filter = e.getValue();
                    // A receiver whose stored value is not an IntentFilter, null included, gets
                    // every broadcast. One with a filter gets only the actions that filter lists.
                    if (filter instanceof IntentFilter && !((IntentFilter) filter).hasAction(intent.getAction())) {
                        continue;
                    }
                    ((BroadcastReceiver) e.getKey()).onReceive(context, intent);
                }
                return;
            }
            default:
                return;
        }
    }
}
