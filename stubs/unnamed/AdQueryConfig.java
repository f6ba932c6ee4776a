package unnamed;

/** Stand-in for the ads SDK's request configuration (no ads SDK in this build). */
public final class AdQueryConfig {
    public long requestTime;
}
