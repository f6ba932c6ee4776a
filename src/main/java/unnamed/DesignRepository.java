/*
 * Process-wide holder shared by the view's tasks: DesignPrefetchTask puts downloaded designs into
 * designs, and DesignLoadTask reads them from there.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Watch face designs loaded in this process, by design id, and the background scope their
 * downloads run in; lastPrefetch (wall-clock ms) limits catalogue prefetches to one a minute.
 */
public final class DesignRepository {
    public static volatile long lastPrefetch;
    /**
     * SupervisorJob keeps one failed download from cancelling the others, and the work runs on the
     * IO dispatcher.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    public static final ConcurrentHashMap<String, WatchDesign> designs = new ConcurrentHashMap<>();
}
