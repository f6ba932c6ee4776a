/*
 * Immutable trio fixed at construction; the future is a raw ListenableFuture, so its result type
 * is unchecked and any reader must cast it.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** One running native ad load: its future with the executors it completes on (JsonParser2.loadNativeAd). */
public final class AdRunner {
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public final ListenableFuture future;

    public AdRunner(Executor executor, ScheduledExecutorService scheduler, ListenableFuture future) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.future = future;
    }
}
