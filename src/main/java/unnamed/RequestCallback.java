/*
 * A local binder tagged with a target and a kind, so each answer can be routed to its receiver.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The local binder a remote request service answers through: it is written into the request's
 * parcel; target and kind say whom the answer is for.
 */
public class RequestCallback extends Binder implements IInterface {
    public final Object target;
    public final byte kind;

    public RequestCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        // Being a Binder itself, it is its own IBinder, so this same object goes into the parcel.
        return this;
    }
}
