/*
 * A resolvable future with two extra flags that finish sets. The override of setException only
 * forwards to the superclass, where the method is protected, so that code outside can call it.
 * finish only records the flags; it does not itself complete the future.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A pending result that a FutureRegistry tracks until it completes (ActionModeCallbackHolder's
 * default onFailure: the exception is set, then finish(false)).
 */
public final class ResultFuture extends AbstractResolvableFuture<Object> {
    // Set by finish: true once the result is final, and whether it ended in success.
    public boolean finished;
    public boolean succeeded;

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    public void finish(boolean success) {
        this.finished = true;
        this.succeeded = success;
    }
}
