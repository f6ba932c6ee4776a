/*
 * Stores the six inputs in final fields exactly as they are given. The constructor only records
 * them; it builds no loader. Reading and combining them is left to the code that holds this
 * object.
 */
package unnamed;

/** Builds the ad loader from the context, app context, version, config and settings. */
public final class LoaderProvider {
    public final InstanceValue context;
    public final SingletonProvider appContext;
    public final SingletonProvider versionInfo;
    public final CompositeProvider config;
    public final SingletonProvider settings;
    public final SingletonProvider defaults;

    public LoaderProvider(InstanceValue context, SingletonProvider appContext, SingletonProvider versionInfo, CompositeProvider config, SingletonProvider settings, SingletonProvider defaults) {
        this.context = context;
        this.appContext = appContext;
        this.versionInfo = versionInfo;
        this.config = config;
        this.settings = settings;
        this.defaults = defaults;
    }
}
