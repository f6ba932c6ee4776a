/*
 * Three failure callbacks, each with less detail than the one before; each declares
 * RemoteException, so callers must handle a failing remote end.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Told, across the ad service binder, that an ad failed to load: the error as its info object,
 * then its code with its message, then its code alone.
 */
public interface AdLoadListener {
    void onFailedWithError(Object errorInfo) throws RemoteException;

    void onFailedWithMessage(int code, String message) throws RemoteException;

    void onFailedWithCode(int code) throws RemoteException;
}
