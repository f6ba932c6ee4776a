package unnamed;

import android.os.RemoteException;

/**
 * Stand-in for the mobile ads SDK's service interface (no ads SDK in this build): the service
 * that sends buffered offline pings when asked to schedule its sender.
 */
public interface AdService {
    void schedulePingSender(WrappedContext context) throws RemoteException;
}
