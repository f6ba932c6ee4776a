/*
 * Provider method that hands the given ModuleConfig straight through as the RuntimeConfig, so
 * ModuleConfig must be a RuntimeConfig type.
 */
package unnamed;

/** Module that provides an app service's runtime config (LauncherAndCacheHelper.get). */
public final class ConfigModule {
    public static final ConfigModule INSTANCE = new ConfigModule();

    /** Gives the config as the service's RuntimeConfig; a provider may not give null. */
    public static RuntimeConfig create(ModuleConfig config) {
        // Null is rejected at once, with the injector's usual message, instead of reaching
        // dependents.
        if (config == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return config;
    }
}
