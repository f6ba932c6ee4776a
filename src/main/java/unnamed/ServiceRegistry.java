/*
 * A process-wide singleton. init is synchronized, so concurrent callers create the reporter only
 * once.
 */
package unnamed;

/**
 * The ad service's shared registry, one per process: the reporter its remote ads report through,
 * and whether it was initialised (JsonParser2).
 */
public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    public ReportEvent reporter;
    public boolean initialized;

    /** Marks the registry initialised; the first call makes its reporter. */
    public static synchronized void init() {
        // Later calls skip this block, so the first reporter is never replaced.
        if (!INSTANCE.initialized) {
            INSTANCE.reporter = new ReportEvent("ads");
            INSTANCE.initialized = true;
        }
    }
}
