// Stand-in for the ad SDK's queued ad request (no ad network can be reached): it keeps the ad unit,
// the listener, the timeout and the reporter that DispatchRunnable2 kind 11 reads, and builds the
// AdExecutor that runs the request.
package unnamed;

public final class AdRequestTask {

    /** Told of a failed request: an error code, the milliseconds it took and the cause. */
    public interface Reporter {
        void report(int code, long elapsedMillis, Throwable cause);
    }

    public final String adUnit;
    public final AdExecutor.Listener listener;
    public final long timeout;
    public final Reporter reporter;

    public AdRequestTask(String adUnit, AdExecutor.Listener listener, long timeout, Reporter reporter) {
        this.adUnit = adUnit;
        this.listener = listener;
        this.timeout = timeout;
        this.reporter = reporter;
    }

    public static AdExecutor create(String adUnit, AdExecutor.Listener listener, boolean flag, long timeout) {
        return new AdExecutor(adUnit, listener, flag, timeout);
    }
}
