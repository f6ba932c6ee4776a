/*
 * Implementations receive one request's life: start, fail with the cause on error, then end.
 */
package unnamed;

/** One timed signal request: started, failed with its cause, ended. */
public interface MetricSession {
    void start();

    void fail(Throwable cause);

    void end();
}
