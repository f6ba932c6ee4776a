/*
 * Runs one task and hands its outcome to an owning FutureImpl, in one of two modes fixed by the
 * constructor. computeValue produces the value, and setValue or setFailure delivers it to the
 * owner. isTaskDone reports whether the owner is already complete. In mode 0 the task yields a
 * ListenableFuture that the owner adopts; in mode 1 the task's return value completes the owner
 * directly.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.Objects;
import java.util.concurrent.Callable;

/** Task whose outcome completes its owner future. */
public final class FutureTaskAdapter extends AbstractTask {

    /**
     * Selects the branch in every method; only the two constructors set it, to 0 or 1.
     */
    public final byte mode;

    public final FutureImpl owner;
    public final Object task;

    // mode 0: the task returns another future that the owner takes over
    public FutureTaskAdapter(FutureImpl owner, ValueProvider task) {
        this.mode = 0;
        this.owner = owner;
        this.task = task;
    }

    // mode 1: the task is a plain Callable whose value is set on the owner
    public FutureTaskAdapter(FutureImpl owner, Callable task) {
        this.mode = 1;
        this.owner = owner;
        this.task = Objects.requireNonNull(task);
    }

    @Override
    public final Object computeValue() throws Exception {
        switch (mode) {
            case 0: {
                ValueProvider ahTask = (ValueProvider) task;
                ListenableFuture nextFuture = ahTask.provide();
                // A null result from the provider is reported through MultiPurposeHandler, with a
                // message naming the task and suggesting an immediate future instead.
                if (nextFuture == null) {
                    MultiPurposeHandler.throwNullPointer(AppContext.format(
                            "AsyncCallable.call returned null instead of a Future. "
                                    + "Did you mean to return immediateFuture(null)? %s",
                            ahTask));
                }
                return nextFuture;
            }
            default:
                return ((Callable) task).call();
        }
    }

    @Override
    public final String describeTask() {
        switch (mode) {
            case 0:
                return ((ValueProvider) task).toString();
            default:
                return ((Callable) task).toString();
        }
    }

    @Override
    public final boolean isTaskDone() {
        switch (mode) {
            case 0:
                return owner.isDone();
            default:
                return owner.isDone();
        }
    }

    @Override
    public final void setValue(Object value) {
        switch (mode) {
            case 0:
                // In mode 0 the value is the future returned by computeValue. It is passed to
                // setFuture rather than set, so the owner is linked to that future instead of
                // storing it as a plain result.
                owner.setFuture((ListenableFuture) value);
                return;
            default:
                owner.set(value);
                return;
        }
    }

    @Override
    public final void setFailure(Throwable throwable) {
        switch (mode) {
            case 0:
                owner.setException(throwable);
                return;
            default:
                // Failures are handled the same way in both modes.
                owner.setException(throwable);
                return;
        }
    }
}
