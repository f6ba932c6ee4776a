/*
 * ScopedJob that answers false to every child failure instead of using the inherited handling.
 */
package unnamed;

public final class NeverRetryFlow extends ScopedJob {
    @Override
    public final boolean onChildFailure(Throwable cause) {
        return false;
    }

    public NeverRetryFlow(ResumeHandle resumeHandle, CoroutineScope2 coroutineScope2) {
        super(resumeHandle, coroutineScope2);
    }
}
