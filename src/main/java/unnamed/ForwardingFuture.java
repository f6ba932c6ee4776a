/*
 * Wraps another ListenableFuture and passes every future call (cancel, listeners, both get forms
 * and the status checks) straight to it. Only toString is its own, built from the stored name and
 * this wrapper's identity hash.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingFuture implements ListenableFuture {
    public final Object tag;
    public final String name;
    public final ListenableFuture delegate;

    /**
     * The first argument is kept as the tag, and the third becomes the future that every call is
     * forwarded to.
     */
    public ForwardingFuture(Object data, String name, ListenableFuture data2) {
        this.tag = data;
        this.name = name;
        this.delegate = data2;
    }

    @Override
    public final boolean cancel(boolean value) {
        return delegate.cancel(value);
    }

    @Override
    public final void addListener(Runnable listener, Executor exec) {
        delegate.addListener(listener, exec);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public final Object get(long millis, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(millis, unit);
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final String toString() {
        // The identity hash belongs to this wrapper, not to the delegate; for a name "load" and
        // hash 12345 the result is "load@12345", and a null name prints as "null".
        int identityHashCode = System.identityHashCode(this);
        String string = this.name;
        return new StringBuilder(String.valueOf(string).length() + 1 + String.valueOf(identityHashCode).length())
                .append(string).append("@").append(identityHashCode).toString();
    }
}
