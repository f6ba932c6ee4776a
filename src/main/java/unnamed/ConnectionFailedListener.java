/*
 * Single callback receiving the ConnectionResult of a failed connection attempt.
 */
package unnamed;

/** Told when connecting to a service failed. */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
