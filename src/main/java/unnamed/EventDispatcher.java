/*
 * Event sink with three uses: dispatchEvent sends a map at once, queueEvent with flush batches
 * events by flag, and dispatch takes raw touch events.
 */
package unnamed;

import java.util.Map;

/** Sends an event, a map of named values, to the page that listens for it (DispatchRunnable4 kind 4). */
public interface EventDispatcher {
    void dispatchEvent(Map event);

    /** Queues event for the listeners of eventFlag; flush sends the queued events. */
    void queueEvent(int eventFlag, Object event);

    void flush();

    /** The ad signal role: takes each touch on the ad view (EventRouter.ref, TypedHolder.dispatchTouch). */
    void dispatch(android.view.MotionEvent event);
}
