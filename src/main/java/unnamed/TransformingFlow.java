/*
 * Channel flow that applies a three-argument transform while collecting. execute runs a
 * TransformCollector for the downstream collector as a suspend call. createCopy rebuilds the flow
 * with a new scope, capacity and overflow policy while keeping the transform and source.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class TransformingFlow extends ChannelFlowBase {

    public final Function3 transform;

    @Override
    public final Object execute(FlowReceiver collector, CoroutineContinuation continuation) {
        TransformCollector impl = new TransformCollector(this, collector, null);
        Object result = SettingsUtils.runSuspend(impl, continuation);
        // A suspended run passes COROUTINE_SUSPENDED up unchanged; a run that completes returns
        // Unit.
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final FlowBase createCopy(CoroutineScope2 scope, int capacity, OverflowPolicy overflow) {
        return new TransformingFlow(this.transform, this.source, scope, capacity, overflow);
    }

    public TransformingFlow(Function3 composeLambda, FlowSource source, CoroutineScope2 scope, int capacity, OverflowPolicy overflow) {
        super(source, scope, capacity, overflow);
        this.transform = composeLambda;
    }
}
