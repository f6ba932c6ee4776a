/*
 * Presents one future built from two parts: the ListenableTask supplies the result, completion
 * state, cancellation and listeners, and the ScheduledFuture supplies the delay and ordering
 * between delayed items.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingScheduledFuture extends ItemPersistence implements ScheduledFuture, ListenableFuture, Future {

    public final ListenableTask delegate;
    public final ScheduledFuture scheduledDelegate;


    public ForwardingScheduledFuture(ListenableTask delegate, ScheduledFuture scheduledDelegate) {
        this.delegate = delegate;
        this.scheduledDelegate = scheduledDelegate;
    }

    /**
     * Returns the listenable task, not the scheduled future.
     */
    @Override
    public final Object getFuture() {
        return this.delegate;
    }

    /**
     * The scheduled future is cancelled only when cancelling the task succeeded, and the return
     * value reflects the task alone; an already finished task therefore leaves the schedule
     * untouched.
     */
    @Override
    public final boolean cancel(boolean mayInterrupt) {
        boolean cancelled = this.delegate.cancel(mayInterrupt);
        if (cancelled) {
            this.scheduledDelegate.cancel(mayInterrupt);
        }
        return cancelled;
    }

    /**
     * Ordering follows the scheduled future's delay; an argument that is not a Delayed causes a
     * ClassCastException at the cast.
     */
    @Override
    public final int compareTo(Object other) {
        return this.scheduledDelegate.compareTo((Delayed) other);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return this.scheduledDelegate.getDelay(unit);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }
}
