/*
 * createAdapter may throw RemoteException, so callers must handle the binder call failing.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Creates the bidding adapter of an ad network by its name (across the ad service's binder).
 */
public interface ParentNode {
    RtbAdapter createAdapter(String name) throws RemoteException;
}
