/*
 * Resumable frame for LauncherUtils.runSuspending. Its fields keep owner, flow, collector, input
 * and state between calls.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationBase {
    public Object owner;
    public CoroutineScope2 flow;
    public Object collector;
    public Object input;
    public int state;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sets the top bit of state (0x80000000) and keeps the other bits. runSuspending is then
        // called with four nulls and this frame as its last argument.
        this.state |= 0x80000000;
        return LauncherUtils.runSuspending(null, null, null, null, this);
    }
}
