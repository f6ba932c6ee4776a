/*
 * Abstract Binder base that also exposes a service interface; its transaction code is zero.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements ServiceInterface, IInterface {

    public static final int transactionCode;

    static {
        transactionCode = 0;
    }

}
