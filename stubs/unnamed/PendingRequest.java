package unnamed;

/**
 * Stand-in for the ads SDK's pending ad request (no ads SDK in this build): its result source, and
 * the failure it ended with (FolderCreateTask kind 6).
 */
public final class PendingRequest {
    public final ResultSource source;
    public Throwable error;

    public PendingRequest(ResultSource source) {
        this.source = source;
    }

    public void onError(Throwable error) {
        this.error = error;
    }
}
