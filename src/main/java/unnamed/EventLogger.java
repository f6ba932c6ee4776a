/*
 * Callback that records a single integer event code.
 */
package unnamed;

/** Logs an event code (EventRouter: a touch with no dispatcher to take it). */
public interface EventLogger {
    void log(int code);
}
