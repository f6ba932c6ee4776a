package unnamed;

import android.os.RemoteException;

/** Stand-in for the mobile ads SDK's mediation listener (no ads SDK in this build): told why an ad failed. */
public interface MediationCallback {
    void reportError(Object errorInfo) throws RemoteException;

    void reportFailure(int code, String message) throws RemoteException;

    void reportErrorCode(int code) throws RemoteException;
}
