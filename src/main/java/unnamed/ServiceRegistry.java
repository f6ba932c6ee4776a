package unnamed;

/**
 * The ad service's shared registry, one per process.
 */
public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();
}
