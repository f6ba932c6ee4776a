/*
 * Continuation frame for DeliveryHelper.deliver that keeps spilled locals in its L$ and F$ fields;
 * on resume it stores the value, flags the label with the sign bit and re-enters deliver with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SizeAnimationContinuation extends ContinuationImpl {
    public Function2 L$0;
    public AnimationState L$1;
    public AnimationTarget L$2;
    public ChannelSource L$3;
    public ValueHolder L$4;
    public float F$0;
    public int label;
    public Object result;

    public SizeAnimationContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DeliveryHelper.deliver(null, 0L, null, this);
    }
}
