package unnamed;

import kotlin.jvm.functions.Function3;

import android.content.Context;

/**
 * Holds the dependencies of a refresh job and starts it in the given scope.
 */
public final class RefreshController {
    public final LaunchScope scope;
    public final PropertyRequest repository;
    public final LauncherCallback settings;
    public final Future2 tracker;
    public final LazyDependency mainDispatcher;
    public final LazyDependency ioDispatcher;
    public final LazyDependency defaultDispatcher;
    public final PropertyKey errorHandler;
    public final LazyDependency cache;
    public final LazyDependency logger;
    public final Function3 clock;
    public final Context context;
    public final LazyDependency fallbackDispatcher;

    public RefreshController(LaunchScope scope, PropertyRequest repository, LauncherCallback settings, Future2 tracker, LazyDependency mainDispatcher, LazyDependency ioDispatcher, LazyDependency defaultDispatcher, PropertyKey errorHandler, LazyDependency cache, LazyDependency logger, Function3 clock, Context context, LazyDependency fallbackDispatcher) {
        this.scope = scope;
        this.repository = repository;
        this.settings = settings;
        this.tracker = tracker;
        this.mainDispatcher = mainDispatcher;
        this.ioDispatcher = ioDispatcher;
        this.defaultDispatcher = defaultDispatcher;
        this.errorHandler = errorHandler;
        this.cache = cache;
        this.logger = logger;
        this.clock = clock;
        this.context = context;
        this.fallbackDispatcher = fallbackDispatcher;
    }

    /**
     * Does nothing when shouldRefresh is false; each true call launches a new RefreshJob, even if
     * one is running.
     */
    public final void refresh(boolean shouldRefresh) {
        if (shouldRefresh) {
            RefreshJob refreshTask = new RefreshJob(this.repository, this.settings, this.tracker, this.mainDispatcher, this.ioDispatcher, this.defaultDispatcher, this.errorHandler, this.cache, this.logger, this.clock, this.context, this.fallbackDispatcher, null);
            // The nulls and 3 are the default-argument form of launch, leaving context and start
            // mode at their defaults.
            CoroutineLauncher.launch(this.scope, null, null, refreshTask, 3);
        }
    }
}
