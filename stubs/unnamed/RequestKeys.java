package unnamed;

/** Stand-in for the ads SDK's request keys (no ads SDK in this build): the key of a request's primary result. */
public final class RequestKeys {
    public static final String PRIMARY = "primary";
}
