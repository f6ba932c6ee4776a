/*
 * Holds the bound ads cache service together with its version-2 flag.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.IInterface;

/**
 * Client of the ads cache service (DispatchRunnable8 kind 8): service is the bound service, null
 * while not connected; v2 tells whether it takes version 2 requests.
 */
public final class CacheClient {
    public IInterface service;
    public boolean v2;

    /** The connected service; fails as a dead object when there is none. */
    public IInterface getService() throws DeadObjectException {
        IInterface current = this.service;
        if (current == null) {
            // A missing connection is reported as DeadObjectException, the same exception a dead
            // binder raises.
            throw new DeadObjectException();
        }
        return current;
    }

    public boolean supportsV2() {
        return this.v2;
    }
}
