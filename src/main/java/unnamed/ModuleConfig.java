package unnamed;

/** The config a ConfigModule provides as the runtime config of an app service. */
public class ModuleConfig implements RuntimeConfig {
}
