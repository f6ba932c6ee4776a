/*
 * Holds the eight inputs of an ad session: InstanceValues for the ad unit id and the context, the
 * AdModule, and SingletonProviders for the rest. It stores the references without resolving any of
 * them.
 */
package unnamed;

/** Builds an ad session for one ad unit from the loader, context, settings, module, executor and clock. */
public final class SessionProvider {
    public final InstanceValue adUnitId;
    public final SingletonProvider loader;
    public final InstanceValue context;
    public final SingletonProvider settings;
    public final SingletonProvider defaults;
    public final AdModule module;
    public final SingletonProvider executor;
    public final SingletonProvider clock;

    public SessionProvider(InstanceValue adUnitId, SingletonProvider loader, InstanceValue context, SingletonProvider settings, SingletonProvider defaults, AdModule module, SingletonProvider executor, SingletonProvider clock) {
        this.adUnitId = adUnitId;
        this.loader = loader;
        this.context = context;
        this.settings = settings;
        this.defaults = defaults;
        this.module = module;
        this.executor = executor;
        this.clock = clock;
    }
}
