/*
 * Reports a completed future to a callback: run() reads the future's value and calls onSuccess, or
 * routes a failure to onFailure. An ExecutionException is unwrapped to its cause. An interrupt
 * restores the thread's interrupt flag before it is reported. Other runtime exceptions and errors,
 * such as a CancellationException, go to onFailure as they are. get blocks until the future is
 * done, so run belongs after completion.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Added as a listener of a future: once it is done, its value goes to the callback's onSuccess,
 * or its failure (the cause of an ExecutionException) to onFailure.
 */
public final class CallbackRunnable implements Runnable {
    public final Future future;
    public final FutureCallback callback;
    public final byte kind;

    public CallbackRunnable(Future future, FutureCallback callback, byte kind) {
        this.future = future;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object value;
        try {
            value = this.future.get();
        } catch (ExecutionException e) {
            this.callback.onFailure(e.getCause());
            return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            this.callback.onFailure(e);
            return;
        } catch (RuntimeException | Error e) {
            this.callback.onFailure(e);
            return;
        }
        // onSuccess is outside the try, so an exception it throws is not reported to onFailure.
        this.callback.onSuccess(value);
    }
}
