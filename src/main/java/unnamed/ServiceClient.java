/*
 * Tracks a remote service connection through two fields: service, which is non-null once
 * connected, and the connecting flag. isConnected and getService both read service, so a caller
 * checks isConnected first or handles the IllegalStateException; disconnect clears both fields.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

/** A client of a remote service; getService gives the service's interface once connected. */
public class ServiceClient {
    // The connected service's interface (a binder proxy); null while not connected.
    public Object service;
    public boolean connecting;
    // The least service version the client accepts, and who is told of the connection.
    public final int minVersion;
    public final ClientConnectionListener connectionListener;
    public final ConnectionFailureListener failureListener;
    public final Context context;
    public final Looper looper;

    /**
     * Only stores the settings; no connection is started here.
     */
    public ServiceClient(int minVersion, ClientConnectionListener connectionListener, ConnectionFailureListener failureListener, Context context, Looper looper) {
        this.minVersion = minVersion;
        this.connectionListener = connectionListener;
        this.failureListener = failureListener;
        this.context = context;
        this.looper = looper;
    }

    public boolean isConnected() {
        return service != null;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /** Drops the service and any connection under way. */
    public void disconnect() {
        service = null;
        connecting = false;
    }

    public Object getService() {
        // Throwing instead of returning null makes a call made before connecting fail at the call
        // site.
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
