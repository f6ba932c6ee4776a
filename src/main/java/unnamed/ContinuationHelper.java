/*
 * Continuation frame for SuspendingOperation.execute: on resume it stores the value, flags the
 * label and re-enters execute with itself as the continuation.
 */
package unnamed;

public final class ContinuationHelper extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendingOperation owner;

    public ContinuationHelper(SuspendingOperation owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as resumed, following the Kotlin coroutine state-machine
        // convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, this);
    }
}
