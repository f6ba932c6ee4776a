/*
 * Holds the dispatcher only through a weak reference, so the router does not keep it alive, plus
 * the logger used once that reference is cleared.
 */
package unnamed;

import java.lang.ref.WeakReference;

/** Hands touch events to the signal dispatcher while it lives; logs them when it is gone. */
public final class EventRouter {
    public final WeakReference ref;
    public final EventLogger logger;

    public EventRouter(Object dispatcher, EventLogger logger) {
        this.ref = new WeakReference(dispatcher);
        this.logger = logger;
    }
}
