/*
 * Binder client for an ad bridge. Each call writes a callback interface and its arguments into a
 * parcel and sends it to the remote object with a fixed transaction code. Codes 1 and 3 wait for a
 * reply whose int is read as a boolean. Code 2 is sent one-way with no reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy extends BinderProxyBase implements AdBridge {
    public RemoteServiceProxy(IBinder remote, String interfaceName, byte kind) {
        super(remote, interfaceName, kind);
    }

    @Override
    public final boolean checkAdapter(Callback callback, String adapterId, String placementId) {
        // The write order must match the remote side's read order: callback, adapterId, then
        // placementId.
        Parcel data = obtainParcel();
        ParcelUtils.writeInterface(data, callback);
        data.writeString(adapterId);
        data.writeString(placementId);
        Parcel reply = transact(data, 1);
        // Any nonzero int reads as true; the reply parcel is recycled once read.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final void unregisterCallback(Callback callback) {
        Parcel data = obtainParcel();
        ParcelUtils.writeInterface(data, callback);
        transactOneway(data, 2);
    }

    @Override
    public final boolean requestAd(Callback callback, AdRequestOptions options) {
        Parcel data = obtainParcel();
        ParcelUtils.writeInterface(data, callback);
        ParcelUtils.writeParcelable(data, options);
        Parcel reply = transact(data, 3);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
