/*
 * Continuation used by SuspendFunction.call. On resumption, p stores the value, sets the top bit
 * of label and re-enters owner.call with this continuation, passing null for the other two
 * arguments.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationBase {
    public final SuspendFunction owner;
    public Object result;
    public int label;

    public SuspendCallContinuation(SuspendFunction suspendFunction, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = suspendFunction;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(null, null, this);
    }
}
