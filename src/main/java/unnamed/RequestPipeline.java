/*
 * Turns a slot's first value into a pending result, and completes it inside a tracker's metric
 * scope when a tracker is given.
 */
package unnamed;

/**
 * The request pipeline PolymorphicHolder kinds 23 and 24 run a slot through when no cached value
 * short-circuits it (library internal).
 */
public final class RequestPipeline {
    public final byte kind;

    public RequestPipeline(byte kind) {
        this.kind = kind;
    }

    // Resolves the slot's value; with a tracker the result completes in the tracker's scope.
    public PendingResult execute(SlotHolder slot, RenderState lastRender, MetricTracker tracker) {
        // Neither lastRender nor kind is read; the result comes from slot.first alone.
        PendingResult result = ResultFactory.fromValue(slot.first);
        if (tracker == null) {
            return result;
        }
        MetricScope scope = tracker.scope();
        // The scope is taken once, and the result is wrapped in it before being completed.
        return scope.complete(scope.wrap(result));
    }
}
