/*
 * Passes a binder, a string and a byte unchanged to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends BinderProxyBase {

    public RemoteBinderProxy(final IBinder iBinder, final String s, final byte b) {
        super(iBinder, s, b);
    }
}
