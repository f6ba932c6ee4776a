/*
 * Continuation for PlaybackController.animate. On resume it stores the result, sets the sign bit
 * of label, and calls animate again with this continuation so it carries on from its suspended
 * state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendInvokeContinuation extends ContinuationBase {
    public float savedFloat;
    public PlaybackSpec savedSpec;
    public PlaybackTarget savedTarget;
    public Object result;
    public int label;

    public SuspendInvokeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaybackController.animate(null, 0.0f, null, null, null, this);
    }
}
