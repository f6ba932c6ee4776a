/*
 * Binder proxy that passes binder, descriptor and byte to its base class.
 */
package unnamed;

import android.os.IBinder;

public final class BinderClient extends BinderProxyBase implements ClientInterface {
    public BinderClient(IBinder binder, String descriptor, byte b) {
        super(binder, descriptor, b);
    }
}
