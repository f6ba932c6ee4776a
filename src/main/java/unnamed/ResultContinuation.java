/*
 * Continuation for a suspending SuspendingLoader.load call: on resume it stores the result and
 * re-enters load, passing itself, so the loader can pick up its state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResultContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendingLoader loader;

    public ResultContinuation(SuspendingLoader suspendingLoader, ContinuationBase continuationBase) {
        super(continuationBase);
        this.loader = suspendingLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks that load is being resumed rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(0L, null, this);
    }
}
