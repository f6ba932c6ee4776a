/*
 * Holds the dependencies of a refresh and launches a RefreshJob coroutine in the given scope when
 * asked. The constructor only stores its arguments. refresh hands the repository, preferences,
 * value states, clock and context to each new job.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultLauncher;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshController {
    public final CoroutineScope scope;
    public final ThemeInfoDao repository;
    public final ActivityResultLauncher settings;
    public final SharedPreferences tracker;
    public final ValueState mainDispatcher;
    public final ValueState ioDispatcher;
    public final ValueState defaultDispatcher;
    public final PropertyKey errorHandler;
    public final ValueState cache;
    public final ValueState logger;
    public final Function3 clock;
    public final Context context;
    public final ValueState fallbackDispatcher;

    public RefreshController(CoroutineScope scope, ThemeInfoDao repository, ActivityResultLauncher settings, SharedPreferences tracker, ValueState mainDispatcher, ValueState ioDispatcher, ValueState defaultDispatcher, PropertyKey errorHandler, ValueState cache, ValueState logger, Function3 clock, Context context, ValueState fallbackDispatcher) {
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
     * Does nothing when shouldRefresh is false.
     */
    public final void refresh(boolean shouldRefresh) {
        if (shouldRefresh) {
            // A fresh job is built on each call, so two calls in a row start two independent
            // coroutines; nothing here cancels or joins an earlier one.
            RefreshJob refreshTask = new RefreshJob(this.repository, this.tracker, this.mainDispatcher, this.ioDispatcher, this.defaultDispatcher, this.cache, this.logger, this.clock, this.context, this.fallbackDispatcher, null);
            // EmptyCoroutineContext adds nothing to the scope's context, and
            // CoroutineStart.DEFAULT schedules the job at once. launch returns without waiting,
            // and the returned Job is not kept.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, refreshTask);
        }
    }
}
