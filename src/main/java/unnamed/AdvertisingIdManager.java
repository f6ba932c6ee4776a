/*
 * Keeps, in static volatile fields, the request state and the spin wheel's last server answer, so
 * every caller sees the latest values. computeRetryDelay reads the claim time and wait to count
 * down to the next spin, and formatTimeLeft turns those seconds into the status text that
 * AdvertisingIdState shows once a second.
 */
package unnamed;

import android.content.Context;

import com.roshan.apps.neon.R;

import java.util.Calendar;

/** The current advertising-ID request: its state and when it was asked for (0: a new one may start). */
public final class AdvertisingIdManager {
    public static volatile AdvertisingIdState state;
    public static volatile long lastRequestTime;

    // The spin wheel's last answer from the rewards server (RewardsCallback): whether today's spin
    // is used, the seconds it gave until the next one, and when a spin was last claimed.
    public static volatile boolean hasSpun;
    public static volatile int secondsUntilNext;
    public static volatile long lastClaimTime;
    public static volatile int lastClaimSeconds;

    public static AdvertisingIdState getState() {
        return state;
    }

    /**
     * Seconds until the next spin may be asked for: what is left of the wait the server gave at
     * the last claim, or, without one, the time to the next local midnight (spins are daily).
     */
    public static int computeRetryDelay() {
        long now = System.currentTimeMillis();
        if (lastClaimTime > 0L) {
            // Whole seconds since the claim are taken off the wait; for example, a 3600 s wait
            // claimed 600 s ago leaves 3000. A wait that has run out falls through to midnight.
            long left = lastClaimSeconds - (now - lastClaimTime) / 1000L;
            if (left > 0L) {
                return (int) left;
            }
        }
        // The next day at 00:00:00.000 in the device's time zone. The result is that instant minus
        // now, in whole seconds.
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(now);
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return (int) ((midnight.getTimeInMillis() - now) / 1000L);
    }

    /** seconds as h:mm:ss. */
    public static String formatTimeLeft(Context context, int seconds) {
        // Negative input shows as 0:00:00. For example, 3725 s gives hours 1, minutes 2 and
        // seconds 5.
        int s = Math.max(0, seconds);
        return context.getString(R.string.time_left_hms, s / 3600, (s / 60) % 60, s % 60);
    }
}
