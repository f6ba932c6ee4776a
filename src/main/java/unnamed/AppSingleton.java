/*
 * Holds one lazily created process-wide AppSingleton, each with its own Registry.
 */
package unnamed;

public final class AppSingleton extends ObjectUtil {
    public static final HelperHolder HELPER = new HelperHolder((byte) 0);
    public static volatile AppSingleton INSTANCE;
    public final Registry registry;

    public AppSingleton() {
        super();
        this.registry = new Registry();
    }

    /**
     * This is double-checked locking. Once INSTANCE is set, the volatile read skips the lock. The
     * second check inside the lock makes first callers that race each other all receive the same
     * object.
     */
    public static AppSingleton getInstance() {
        AppSingleton instance;
        if (INSTANCE != null) {
            instance = INSTANCE;
            return instance;
        }
        AppSingleton result;
        synchronized (AppSingleton.class) {
            if (INSTANCE == null) {
                instance = new AppSingleton();
                INSTANCE = instance;
            }
            result = INSTANCE;
        }
        return result;
    }
}
