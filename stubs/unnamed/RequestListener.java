package unnamed;

/** Stand-in for the ads SDK's listener told when a request's result is ready (no ads SDK in this build). */
public interface RequestListener {
    void onRequestDone(RequestTarget target, PendingRequest request, Object result);
}
