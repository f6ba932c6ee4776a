/*
 * Passes the remote binder, descriptor and kind to BinderProxyBase unchanged.
 */
package unnamed;

import android.os.IBinder;

/** Client side of the overlay display service. */
public final class OverlayServiceProxy extends BinderProxyBase implements OverlayService {
    public OverlayServiceProxy(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }
}
