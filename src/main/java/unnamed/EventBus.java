/*
 * A Subscriber that records handlers in a CopyOnWriteArrayList, so an iteration sees a fixed
 * snapshot even while others subscribe; duplicates are kept.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** A Subscriber that keeps the handlers subscribed to it, in order. */
public final class EventBus implements Subscriber {
    public final CopyOnWriteArrayList<MultiPurposeHandler> handlers = new CopyOnWriteArrayList<>();

    @Override
    public void subscribe(MultiPurposeHandler handler) {
        handlers.add(handler);
    }
}
