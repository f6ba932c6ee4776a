package unnamed;

/** Stand-in for the mobile ads SDK's runtime singleton (no ads SDK in this build): its service lookup. */
public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();

    public final ServiceUtils serviceUtils = new ServiceUtils();
}
