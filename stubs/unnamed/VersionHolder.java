package unnamed;

/** Stand-in for the ads SDK's process-wide holder of its client factory (no ads SDK in this build). */
public final class VersionHolder {
    public static final VersionHolder instance = new VersionHolder();

    public final ClientFactory clientFactory = new ClientFactory();
}
