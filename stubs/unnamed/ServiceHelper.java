package unnamed;

/** Stand-in for the mobile ads SDK's remote service helper, one per process (no ads SDK in this build). */
public final class ServiceHelper {
    public static final ServiceHelper instance = new ServiceHelper();

    public static ServiceHelper getInstance() {
        return instance;
    }
}
