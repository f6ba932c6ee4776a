package unnamed;

/**
 * Stand-in for the mobile ads SDK's native ad load pipeline (no ads SDK in this build): what a load
 * is built from, and the providers of its tracker and its scheduler.
 */
public final class AdPipeline {
    public final ClientContext parent;
    public final OverlayCallback dependencies;
    public final ProviderConfig config;
    public final Tracker tracker;
    public final ProviderHolder transport;
    public final NativeLoaderFactory loaderFactory;
    public final Gate gate;
    public final InstanceProvider trackerProvider = AdTracker::new;
    public final InstanceProvider schedulerProvider = AdScheduler::new;

    public AdPipeline(ClientContext parent, OverlayCallback dependencies, ProviderConfig config, Tracker tracker,
                      ProviderHolder transport, NativeLoaderFactory loaderFactory, Gate gate, Object extra, Object extra2) {
        this.parent = parent;
        this.dependencies = dependencies;
        this.config = config;
        this.tracker = tracker;
        this.transport = transport;
        this.loaderFactory = loaderFactory;
        this.gate = gate;
    }
}
