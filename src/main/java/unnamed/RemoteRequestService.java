/*
 * Defines the binder interface of a remote request service. Each request call passes a
 * RequestCallback for the answer, releaseToken expects none, and every call throws RemoteException
 * when the binder call fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** The remote request service: submit, update and complete requests, query and release tokens. */
public interface RemoteRequestService extends IInterface {
    void submitRequest(RequestParcel request, RequestCallback callback) throws RemoteException;

    void queryToken(String str, RequestCallback callback) throws RemoteException;

    void completeRequest(RequestParcel request, RequestCallback callback) throws RemoteException;

    void updateRequest(RequestParcel request, RequestCallback callback) throws RemoteException;

    void releaseToken(String str) throws RemoteException;
}
