/*
 * Holds two replaceable MotionEvent slots next to a ScheduledExecutorService supplied by the
 * caller.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.concurrent.ScheduledExecutorService;

public final class TouchEventHolder {
    public MotionEvent downEvent;
    public final ScheduledExecutorService executor;
    public MotionEvent upEvent;

    public TouchEventHolder(ScheduledExecutorService scheduledExecutorService) {
        this.executor = scheduledExecutorService;
        // Both slots start as placeholder events at time 0 and position 0,0, so they are non-null
        // from construction.
        this.downEvent = MotionEvent.obtain(0L, 0L, 1, 0.0f, 0.0f, 0);
        this.upEvent = MotionEvent.obtain(0L, 0L, 0, 0.0f, 0.0f, 0);
    }
}
