package unnamed;

/**
 * Stand-in for the ads SDK's query-info result callback: passes a failure on to the app's
 * QueryInfoCallback.
 */
public final class QueryCallback {
    public final ImageRequestHandler handler;
    public final QueryInfoCallback callback;

    public QueryCallback(ImageRequestHandler handler, QueryInfoCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public void onFailure(String message) {
        callback.onError(message);
    }
}
