package unnamed;

import android.os.IBinder;

/** Stand-in for the remote proxy of an account accessor living in another process. */
public final class AccountAccessorProxy implements IAccountAccessor {
    public final IBinder remote;
    public final String descriptor;

    public AccountAccessorProxy(IBinder remote, String descriptor, byte kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
