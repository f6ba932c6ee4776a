/*
 * Implementations open a MetricSession for a request kind and log single timeout codes.
 */
package unnamed;

/** Records the timing of signal requests: a session per request, a code for each timeout. */
public interface MetricsRecorder {
    MetricSession startSession(int kind);

    void record(int code);
}
