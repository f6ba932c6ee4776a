/*
 * Flow operator that, when asked for a node with a new scope, capacity or overflow policy, returns
 * a fresh copy over the same upstream; getOwner returns that upstream.
 */
package unnamed;

public final class ScopedNodeFactory extends FlowOperatorBase {

    public ScopedNodeFactory(UpstreamFlow upstreamFlow, CoroutineScope2 coroutineScope, int capacity, OverflowPolicy overflowPolicy) {
        super(upstreamFlow, coroutineScope, capacity, overflowPolicy);
    }

    @Override
    public final FlowNode createNode(CoroutineScope2 coroutineScope, int capacity, OverflowPolicy overflowPolicy) {
        return new ScopedNodeFactory(this.upstream, coroutineScope, capacity, overflowPolicy);
    }

    @Override
    public final UpstreamFlow getOwner() {
        return this.upstream;
    }
}
