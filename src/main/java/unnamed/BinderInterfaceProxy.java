/*
 * Binder proxy that also implements IInterface, passing all three constructor arguments unchanged
 * to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderInterfaceProxy extends BinderProxyBase
        implements IInterface {

    public BinderInterfaceProxy(IBinder iBinder, String descriptor, byte b) {
        super(iBinder, descriptor, b);
    }
}
