package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the mobile ads SDK's load scheduler (no ads SDK in this build): no ad can be
 * loaded, so each task submitted ends at once in a failed future.
 */
public final class AdScheduler {

    public Object newTask() {
        return new Object();
    }

    public ListenableFuture submit(Object task) {
        return new FailedAdFuture(new IllegalStateException("No ads SDK in this build"));
    }
}
