/*
 * Schedules a repeating tick on the main thread for the media notification row. start and stop
 * only manage the queued tick, and the work itself lives in the tagged runnable, which reads
 * sessionManager and holder.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The one-second tick of the media notification row (TaggedRunnable kind 12): shows the playing
 * session's position and duration in holder while it is shown, reposting itself through handler.
 */
public final class MediaTicker {
    public final Context context;
    /**
     * The handler is bound to the main looper, so ticks run on the UI thread, where holder's views
     * may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaggedRunnable tick = new TaggedRunnable(this, (byte) 12);
    // The media session service, looked up on the first tick.
    public Object sessionManager;
    // The NotificationViewHolder of the media row, or null.
    public Object holder;

    public MediaTicker(Context context, NotificationViewHolder holder) {
        this.context = context;
        this.holder = holder;
    }

    public void start() {
        // Removing before posting keeps at most one tick queued, so calling start twice does not
        // double the tick rate.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
