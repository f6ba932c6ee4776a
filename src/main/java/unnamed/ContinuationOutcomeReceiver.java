package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final ResumeTarget continuation;
    @Override
    public void onError(Throwable error) {
        error.getClass();
        if (this.compareAndSet(false, true)) {
            final Failure failure = new Failure(error);
            this.continuation.deliver(failure);
        }
    }
    @Override
    public void onResult(Object result) {
        if(compareAndSet(false, true)) continuation.deliver(result);
    }
    @Override public String toString() { return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ")"; }
    public ContinuationOutcomeReceiver(ResumeTarget continuation) {
        super(false);
        this.continuation = continuation;
    }
}
