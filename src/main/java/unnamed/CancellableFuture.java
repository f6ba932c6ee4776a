/*
 * Future that hands completion state, listeners and waiting to a FutureState and holds its
 * FutureOwner only through a weak reference. A successful cancel also clears the owner's tag and
 * future and sets its cancellationFuture to null, as long as the owner is still reachable.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CancellableFuture implements ListenableFuture {
    /**
     * Weak, so this future alone does not keep the owner reachable; once the owner is collected,
     * get() returns null and cancel skips the owner cleanup.
     */
    public final WeakReference ownerRef;
    public final FutureState delegate =
            new FutureState(this);

    public CancellableFuture(FutureOwner owner) {
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        // The owner is read before cancelling, and its fields are cleared only when this call
        // actually cancelled the delegate.
        FutureOwner owner = (FutureOwner) ownerRef.get();
        boolean cancelled = delegate.cancel(mayInterrupt);
        if (cancelled && owner != null) {
            owner.tag = null;
            owner.future = null;
            owner.cancellationFuture.set(null);
        }
        return cancelled;
    }

    @Override
    public final boolean isCancelled() {
        // Cancelled means the delegate's stored value is a CancelledState instance.
        return delegate.value instanceof CancelledState;
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final Object get() throws InterruptedException {
        return delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }

    public final boolean setException(Throwable t) {
        return delegate.setFailure(t);
    }
}
