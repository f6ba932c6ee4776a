/*
 * A CompletableFuture with two ways to finish: onResult completes it with a value, and failureSink
 * completes it with an exception. A CompletableFuture completes only once, so the first call wins
 * and later ones are ignored.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A result completed once: with a value (onResult, complete) or with a failure through
 * failureSink. Waiters read it as a future.
 */
public final class ResultCallback3 extends CompletableFuture<Object> {
    public final FailureSink failureSink = this::completeExceptionally;

    public final void onResult(Object result) {
        complete(result);
    }

    /** Takes the failure a pending result ends with. */
    public interface FailureSink {
        void reportFailure(Exception e);
    }
}
