/*
 * Shared counters of results in flight and finished; each scope() call returns a new MetricScope
 * that updates these fields while locking this tracker.
 */
package unnamed;

/** Counts the results run through its scopes (RequestPipeline, PolymorphicHolder.resolveWithProvider). */
public class MetricTracker {
    public int pending;
    public int completed;

    public MetricScope scope() {
        return new MetricScope(this);
    }
}
