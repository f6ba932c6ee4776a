/*
 * The constructor passes the remote binder, the interface descriptor and kind unchanged to
 * BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

/** Client side of the ads cache service (transaction 1 reads an entry, 2 the same in version 2). */
public final class CacheServiceProxy extends BinderProxyBase {
    public CacheServiceProxy(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }
}
