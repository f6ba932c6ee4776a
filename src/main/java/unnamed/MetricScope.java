/*
 * Raises or settles the owning tracker's counters around a result: wrap adds one pending, complete
 * moves one from pending to completed, and both hand back the same result.
 */
package unnamed;

/** One scope of a MetricTracker: wrap counts a result in, complete counts it done. */
public final class MetricScope {
    public final MetricTracker tracker;

    public MetricScope(MetricTracker tracker) {
        this.tracker = tracker;
    }

    public PendingResult wrap(PendingResult result) {
        synchronized (tracker) {
            tracker.pending++;
        }
        return result;
    }

    public PendingResult complete(PendingResult result) {
        synchronized (tracker) {
            // Both counters change inside one lock, so a reader holding the tracker's lock sees
            // them move together.
            tracker.pending--;
            tracker.completed++;
        }
        return result;
    }
}
