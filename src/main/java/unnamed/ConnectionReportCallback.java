/*
 * Single callback receiving the ConnectionStatus of a service binding attempt.
 */
package unnamed;

/** Told how binding to a service went: status 0 binds, any other code failed. */
public interface ConnectionReportCallback {
    void handleCancel(ConnectionStatus status);
}
