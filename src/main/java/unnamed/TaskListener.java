/*
 * Three callbacks for how a background request ended; onQueryComplete may throw RemoteException
 * from calls it makes on the service.
 */
package unnamed;

import android.os.RemoteException;

/** Told how a background query or ad load ended. */
public interface TaskListener {
    /** The remote request service is connected: asks it for a token. */
    void onQueryComplete(Object service) throws RemoteException;

    void onAdLoadFailed(AdError error);

    void onError(Throwable error);
}
