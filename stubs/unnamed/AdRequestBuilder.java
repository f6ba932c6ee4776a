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
    /** The request's data that the full-screen ad loaders take (DispatchRunnable8 kinds 4, 5, 7, 9). */
    public AdRequestData requestData;

    public AdRequestBuilder(byte kind) {
        this.kind = kind;
    }

    /** A builder of the given request (FolderCreateTask kind 15). */
    public AdRequestBuilder(AdRequest request) {
        this((byte) 0);
        this.request = request;
    }
}
