/*
 * A weak reference that keeps its map key, so when the queue hands it back, the owner can find and
 * drop the matching entry even though the value is gone.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak reference to an active value, queued once the value is collected; key names its entry. */
public final class QueueItem extends WeakReference<Object> {
    public final Object key;

    public QueueItem(Object key, Object value, ReferenceQueue<Object> queue) {
        super(value, queue);
        this.key = key;
    }
}
