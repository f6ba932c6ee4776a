/*
 * Immutable record pairing a request payload with its retry count and a timestamp in milliseconds.
 */
package unnamed;

public final class TimedRequest
{
    public final RequestPayload request;
    public final int retryCount;
    public final long timestampMillis;
    
    public TimedRequest(final RequestPayload request, final int retryCount, final long timestampMillis) {
        this.request = request;
        this.retryCount = retryCount;
        this.timestampMillis = timestampMillis;
    }
}
