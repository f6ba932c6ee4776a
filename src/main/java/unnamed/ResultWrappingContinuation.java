/*
 * Continuation for a suspended receive on a ChannelBuffer. On resume it stores the result, sets
 * label's high bit and re-enters ChannelBuffer.receiveSuspending. It returns COROUTINE_SUSPENDED
 * as is and wraps any other value in a ReceiveOutcome.
 */
package unnamed;

public final class ResultWrappingContinuation extends ContinuationBase {
    public Object value;
    public int label;
    public final ChannelBuffer owner;

    public ResultWrappingContinuation(ChannelBuffer owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        Object received = ChannelBuffer.receiveSuspending(this.owner, this);
        return received == CoroutineState.COROUTINE_SUSPENDED ? received : new ReceiveOutcome(received);
    }
}
