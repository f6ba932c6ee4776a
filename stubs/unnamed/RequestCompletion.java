package unnamed;

/**
 * Stand-in for the ads SDK's completion step of a request (no ads SDK in this build): kind 11 tells
 * the listener that the request's result is ready (FolderCreateTask kind 6, through ResultWatcher).
 */
public final class RequestCompletion {
    public final RequestTarget target;
    public final PendingRequest request;
    public final RequestListener listener;
    public final Object extra;
    public final byte kind;

    public RequestCompletion(RequestTarget target, PendingRequest request, RequestListener listener, Object extra, byte kind) {
        this.target = target;
        this.request = request;
        this.listener = listener;
        this.extra = extra;
        this.kind = kind;
    }

    public void onResult(Object result) {
        listener.onRequestDone(target, request, result);
    }
}
