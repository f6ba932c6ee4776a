/*
 * Flow source that wraps another. collect makes a fresh ChannelSink starting at EmptyMarker, wraps
 * the collector together with it in a FlowCollector, and collects the delegate through that.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowWrapper implements FlowSource {
    public final FlowSource delegate;

    public FlowWrapper(FlowSource source) {
        this.delegate = source;
    }

    @Override
    public final Object collect(FlowConsumer collector, Continuation continuation) {
        ChannelSink channel = new ChannelSink();
        channel.kind = EmptyMarker.INSTANCE;
        FlowCollector flowCollector = new FlowCollector(this, channel, collector);
        Object object = delegate.collect(flowCollector, continuation);
        // Passes the suspend marker through so the caller suspends; any other result completes
        // with Unit.
        return object == CoroutineState.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
