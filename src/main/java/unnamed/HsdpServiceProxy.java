/*
 * Marshals calls to the remote service over a binder, using the data and transaction helpers of
 * BinderProxyBase.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of the hsdp service. */
public final class HsdpServiceProxy extends BinderProxyBase implements HsdpService {
    public HsdpServiceProxy(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }

    /** Asks the service to show its screen for packageName; the reply comes to callback. */
    public final void show(String packageName, String first, String second, Bundle extras, HsdpCallback callback) throws RemoteException {
        // Arguments are written in a fixed order that the service must read back the same way:
        // three strings, the bundle, then the callback binder.
        Parcel data = obtainData();
        data.writeString(packageName);
        data.writeString(first);
        data.writeString(second);
        ParcelHelper.writeBundle(data, extras);
        ParcelHelper.writeBinderInterface(data, callback);
        // Sent as transaction code 1; any answer comes through callback, not as a return value.
        transactOneway(data, 1);
    }
}
