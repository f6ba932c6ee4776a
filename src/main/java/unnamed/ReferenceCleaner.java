/*
 * A concurrent map of weak references together with the queue they report to; clean drains that
 * queue with poll, so it never blocks.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Weak references by key; clean() drops the entries whose referent was collected (TaskDispatcher2 kind 19). */
public final class ReferenceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Map<Object, Reference<?>> references = new ConcurrentHashMap<>();

    public static void clean(ReferenceCleaner cleaner) {
        Reference<?> collected;
        while ((collected = cleaner.queue.poll()) != null) {
            // The dequeued reference carries no key, so it is removed by matching it among the
            // values, which scans the map once for each collected reference.
            cleaner.references.values().remove(collected);
        }
    }
}
