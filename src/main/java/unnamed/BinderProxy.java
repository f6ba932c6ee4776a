/*
 * Client-side binder proxy in which each method gets a parcel from obtainData, writes its
 * arguments and sends it with sendTransaction under a fixed code: submit 4, update 5, complete 6,
 * query 7, release 9. The request methods write the RequestParcel and then the callback binder,
 * and the token methods write the string first.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderProxy extends BinderProxyBase implements RemoteRequestService {

    public BinderProxy(IBinder iBinder, String str, byte b) {
        // The binder, string and byte go unchanged to BinderProxyBase.
        super(iBinder, str, b);
    }

    @Override
    public final void submitRequest(RequestParcel request, RequestCallback callback) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, request);
        // The receiving side must read the request before the callback, matching this write order.
        ParcelHelper.writeBinderInterface(parcel, callback);
        sendTransaction(parcel, 4);
    }

    @Override
    public final void queryToken(String str, RequestCallback callback) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        ParcelHelper.writeBinderInterface(parcel, callback);
        sendTransaction(parcel, 7);
    }

    @Override
    public final void completeRequest(RequestParcel request, RequestCallback callback) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeBinderInterface(parcel, callback);
        sendTransaction(parcel, 6);
    }

    @Override
    public final void updateRequest(RequestParcel request, RequestCallback callback) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeBinderInterface(parcel, callback);
        sendTransaction(parcel, 5);
    }

    @Override
    public final void releaseToken(String str) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        // Only the token string is sent here, with no callback attached.
        sendTransaction(parcel, 9);
    }
}
