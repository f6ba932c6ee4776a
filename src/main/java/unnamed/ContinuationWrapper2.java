/*
 * Captures every argument of a LayoutDefaults.PlaceContent call, so the same call can be replayed
 * later through the Function2 interface. The receiver is supplied at replay time.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContinuationWrapper2 implements Function2 {
    public final ModifierChain config;
    public final long delayMs;
    public final long endMs;
    public final Dispatcher dispatcher;
    public final Function2 first;
    public final long intervalMs;
    public final Composer scope;
    public final Function2 second;
    public final long startMs;
    public final long timeoutMs;

    public ContinuationWrapper2(Composer scope, ModifierChain config, Function2 first, Function2 second, Dispatcher dispatcher, long timeoutMs, long delayMs, long intervalMs, long startMs, long endMs, int flags) {
        this.scope = scope;
        this.config = config;
        this.first = first;
        this.second = second;
        this.dispatcher = dispatcher;
        this.timeoutMs = timeoutMs;
        this.delayMs = delayMs;
        this.intervalMs = intervalMs;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final Object invoke(Object receiver, Object changed) {
        Receiver marker = (Receiver) receiver;
        ((Integer) changed).intValue();
        // The second argument must be an Integer, because it is unboxed and anything else throws,
        // but its value is ignored. The flags passed on always come from
        // ObjectUtil.changedFlags(7).
        int unchanged = ObjectUtil.changedFlags(7);
        LayoutDefaults.PlaceContent(this.scope, this.config, this.first, this.second, this.dispatcher, this.timeoutMs, this.delayMs, this.intervalMs, this.startMs, this.endMs, marker, unchanged);
        return Unit.INSTANCE;
    }
}
