package unnamed;

/** Stand-in for the mobile ads SDK's offline ping (no ads SDK in this build): when, for which query, to which URL, in which state. */
public final class PingRecord {
    public final long timestamp;
    public final String queryId;
    public final String url;
    public final int eventState;

    public PingRecord(long timestamp, String queryId, String url, int eventState) {
        this.timestamp = timestamp;
        this.queryId = queryId;
        this.url = url;
        this.eventState = eventState;
    }
}
