/*
 * Continuation that, when resumed, saves the result, sets label's high bit and calls flow.collect
 * again with a null first argument and itself. It returns whatever collect returns.
 */
package unnamed;

public final class SuspendLambdaContinuation extends ContinuationBase {
    public CollectorHandle collector;
    public Object result;
    public int label;
    public final FlowSource flow;

    public SuspendLambdaContinuation(FlowSource flow, ContinuationRef continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
