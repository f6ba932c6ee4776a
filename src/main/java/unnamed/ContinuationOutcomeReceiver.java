/*
 * Bridges an OutcomeReceiver callback to a Kotlin continuation. The inherited flag flips from
 * false to true once, so only the first onResult or onError resumes the continuation and later
 * calls are dropped.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final Continuation continuation;
    @Override
    public void onError(Throwable error) {
        // A null error fails fast with NullPointerException. Failures are wrapped by
        // createFailure, while onResult passes the raw value, which Kotlin's Result treats as
        // success.
        error.getClass();
        if (this.compareAndSet(false, true)) {
            this.continuation.resumeWith(ResultKt.createFailure(error));
        }
    }
    @Override
    public void onResult(Object result) {
        if(compareAndSet(false, true)) continuation.resumeWith(result);
    }
    @Override public String toString() { return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ")"; }
    public ContinuationOutcomeReceiver(Continuation continuation) {
        super(false);
        this.continuation = continuation;
    }
}
