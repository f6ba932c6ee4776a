/*
 * Continuation frame that stores the resumed value and re-enters BackupUtils.collectFlow with
 * itself as the continuation.
 */
package unnamed;

public final class ResumableContinuation2 extends ContinuationBase {

    public Object result;
    public int resumeState;
    public Supplier2 flow;

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of resumeState while keeping its lower bits, before re-entering the
        // flow function.
        this.resumeState |= Integer.MIN_VALUE;
        return BackupUtils.collectFlow(null, null, this);
    }

    public ResumableContinuation2(CoroutineContinuation continuation) {
        super(continuation);
    }
}
