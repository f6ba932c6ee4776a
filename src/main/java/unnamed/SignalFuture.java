/*
 * Makes AbstractResolvableFuture's protected set and setException public so collectors can
 * complete it; as in the base class, each returns false once the future is already done.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * The future that the collected signals (a JSONObject) complete.
 */
public final class SignalFuture extends AbstractResolvableFuture<Object> {
    @Override
    public final boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public final boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
