/*
 * Done from the start: both get methods throw the stored failure wrapped in ExecutionException,
 * and listeners run at once.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** Stand-in for the mobile ads SDK's load future (no ads SDK in this build): done from the start, with its failure. */
public final class FailedAdFuture implements ListenableFuture, PendingFuture, FastFailureFuture {
    public final Throwable failure;

    public FailedAdFuture(Throwable failure) {
        this.failure = failure;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() throws ExecutionException {
        throw new ExecutionException(failure);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        throw new ExecutionException(failure);
    }

    @Override
    public Throwable tryGetFailure() {
        return failure;
    }
}
