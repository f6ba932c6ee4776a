/*
 * Groups the providers and module the ad graph shares; every field has no initializer and starts
 * null.
 */
package unnamed;

/** The shared dependencies of the ad graph. */
public final class AdComponent {
    public SingletonProvider adConfigProvider;
    public SingletonProvider adSettingsProvider;
    public SingletonProvider appContextProvider;
    public SingletonProvider versionInfo;
    public AdModule module;
    public SingletonProvider executorProvider;
    public SingletonProvider clockProvider;
}
