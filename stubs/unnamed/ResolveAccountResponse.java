package unnamed;

import android.os.IBinder;

/** Stand-in for Play services' account resolution answer: the account accessor binder and its result. */
public final class ResolveAccountResponse {
    public final IBinder p;
    public final ConnectionResult q;

    public ResolveAccountResponse(IBinder accountAccessor, ConnectionResult result) {
        this.p = accountAccessor;
        this.q = result;
    }
}
