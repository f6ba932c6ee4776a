package unnamed;

import kotlin.coroutines.Continuation;

public final class StateMachineContinuation extends ContinuationBase {

    public TapGuardListener guard;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TapGuardHelper.resume(0, this);
    }

    public StateMachineContinuation(Continuation c) {
        super(c);
    }
}
