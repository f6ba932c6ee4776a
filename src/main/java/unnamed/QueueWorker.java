/*
 * Maps keys to weak references and holds the queue those references are enqueued on; handle is
 * called once for each dequeued reference.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

/**
 * The active values by key, held weakly; TaggedRunnable kind 0 waits on queue and drops the
 * entry of each reference whose value was collected, until stopped is set.
 */
public final class QueueWorker {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Map<Object, QueueItem> active = new HashMap<>();
    public volatile boolean stopped;

    /** Removes the entry of a collected reference, if it is still the one under its key. */
    public synchronized void handle(QueueItem item) {
        // The comparison is by identity, so a stale enqueue cannot remove a newer reference that
        // was later stored under the same key.
        if (active.get(item.key) == item) {
            active.remove(item.key);
        }
    }
}
