/*
 * Keeps state for a suspending transfer; invokeSuspend stores the result, sets the sign bit of
 * label and re-enters FlowHelpers.transfer with this continuation.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationBase {
    public OwnerScope owner;
    public DataSource source;
    public DataTarget target;
    public long startTime;
    public Object result;
    public int label;

    public ResumableContinuation(SuspendContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowHelpers.transfer(null, null, null, 0, this);
    }
}
