package unnamed;

/**
 * Stand-in for the mobile ads SDK's ad request builder; kind tells the app's request kinds apart.
 */
public final class AdRequestBuilder {
    public final byte kind;
    /** The request's ad config (an AdConfig) that ImageRequestHandler.fetchQueryInfo reads. */
    public Object request;

    public AdRequestBuilder(byte kind) {
        this.kind = kind;
    }
}
