/*
 * An immutable holder built once per signal request. The constructor derives the adapter cache
 * from the same factory it stores, so cached and freshly made adapters come from one source. The
 * scheduler and background executor are kept for the timed and off-thread work of collecting.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * What collecting bidding signals needs (see LauncherItemHolder.provide): the adapters, cached by
 * network name or made anew, the executors, and the request the signals are for.
 */
public final class RtbSignalCollector {
    public final Context context;
    public final String format;
    public final SignalRequest requestConfig;
    public final ListenerHolder adapterCache;
    public final ParentNode adapterFactory;
    public final ScheduledExecutorService scheduler;
    public final Executor backgroundExecutor;

    public RtbSignalCollector(Context context, String format, SignalRequest requestConfig, ParentNode adapterFactory, ScheduledExecutorService scheduler, Executor backgroundExecutor) {
        this.context = context;
        this.format = format;
        this.requestConfig = requestConfig;
        this.adapterFactory = adapterFactory;
        // The cache wraps the constructor's adapterFactory argument; the field is final, so this
        // instance never gets another cache.
        this.adapterCache = new ListenerHolder(adapterFactory);
        this.scheduler = scheduler;
        this.backgroundExecutor = backgroundExecutor;
    }
}
