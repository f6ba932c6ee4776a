/*
 * Runnable posted for a watch face view that forces a redraw and re-arms frame scheduling. Kind 3
 * first clears the cached calendar and cache key.
 */
package unnamed;

/**
 * A timed callback of a watch face, by kind: 1 the next second's tick, 2 the end of the idle
 * time (the fade starts), 3 the time settings changed (WatchFaceManager.timeListeners), which
 * also drops the cached layers.
 */
public final class DelayedTick implements Runnable {
    public final WatchFaceView view;
    public final byte kind;

    public DelayedTick(WatchFaceView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Clearing both makes the next draw rebuild the calendar and the cached layers for the new
        // time settings.
        if (kind == 3) {
            view.calendar = null;
            view.cacheKey = null;
        }
        // Every kind ends by invalidating and rescheduling frames, so the ticks keep running after
        // each one.
        view.invalidate();
        view.scheduleFrames();
    }
}
