/*
 * Two callbacks: onConnected takes nothing, and onConnectionSuspended gets an int cause code.
 */
package unnamed;

/** Told when a service client connected, or lost its connection for a while (cause code). */
public interface ClientConnectionListener {
    void onConnected();

    void onConnectionSuspended(int cause);
}
