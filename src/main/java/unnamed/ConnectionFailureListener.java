/*
 * Single callback whose forwardEvent receives the ConnectionStatus of a failed connection.
 */
package unnamed;

/** Told when connecting to a service failed, with the failure's status. */
public interface ConnectionFailureListener {
    void forwardEvent(ConnectionStatus status);
}
