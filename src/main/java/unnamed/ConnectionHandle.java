/*
 * Pairs a context with the connection it bound, so release can unbind exactly once.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;

/** A binding to a service; release() unbinds it, once. */
public final class ConnectionHandle {
    public final Context context;
    public final ServiceConnection connection;
    public boolean released;

    public ConnectionHandle(Context context, ServiceConnection connection) {
        this.context = context;
        this.connection = connection;
    }

    /**
     * synchronized together with the flag, so two threads releasing at once unbind only once and
     * later calls do nothing.
     */
    public synchronized void release() {
        if (!this.released) {
            this.released = true;
            this.context.unbindService(this.connection);
        }
    }
}
