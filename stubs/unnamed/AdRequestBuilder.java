package unnamed;

/**
 * Stand-in for the mobile ads SDK's ad request builder; kind tells the app's request kinds apart.
 */
public final class AdRequestBuilder {
    public final byte kind;
    /** The request's ad config (an AdConfig) that ImageRequestHandler.fetchQueryInfo reads. */
    public Object request;
    /** The app options a query-info request is made with (FolderCreateTask kind 10). */
    public FrozenConfig config;

    public AdRequestBuilder(byte kind) {
        this.kind = kind;
    }
}
