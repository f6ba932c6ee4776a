/*
 * Wraps an IBinder for a remote interface and manages the Parcels of each call. A call begins with
 * obtainData, which writes the interface token. It then ends with transact, which returns the
 * reply for the caller to read and recycle, with sendTransaction, which recycles the reply itself,
 * or with transactOneway, which asks for no reply. All three recycle the data parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a remote binder interface: obtainData starts a call with the interface token,
 * transact returns the reply, sendTransaction drops it, transactOneway expects none.
 */
public class BinderProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final byte kind;

    public BinderProxyBase(IBinder remote, String descriptor, byte kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The token goes first so the receiving side can check it is being called on the expected
        // interface.
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            // readException rethrows an exception the remote side wrote into the reply.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            // On failure the reply is recycled here; on success the caller owns it and must
            // recycle it.
            reply.recycle();
            throw e;
        } finally {
            // Data is recycled on every path, so callers must not use it after the call.
            data.recycle();
        }
    }

    public final void sendTransaction(Parcel data, int code) throws RemoteException {
        transact(data, code).recycle();
    }

    public final void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            // The oneway flag with a null reply makes the call return without waiting for the
            // remote side.
            this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
