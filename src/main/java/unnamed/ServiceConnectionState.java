/*
 * lock is final and created per instance, so each state has its own monitor.
 */
package unnamed;

/** State of a connection to a service; lock guards the results set when the connection fails. */
public final class ServiceConnectionState {
    public final Object lock = new Object();
}
