/*
 * Binder stub for an attribution-info interface. asAttributionInfo returns the local
 * implementation when the binder is in this process and wraps it in l77 otherwise. S3 answers
 * transaction codes 2 and 3 from fields of the g77 subclass.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AttributionInfoStub extends r07 implements ControlList {
    public static ControlList asAttributionInfo(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        return queryLocalInterface instanceof ControlList ? (ControlList) queryLocalInterface : new l77(iBinder);
    }

    @Override // unnamed.r07
    public final boolean S3(int i, Parcel parcel, Parcel reply) {
        // Codes other than 2 and 3 return false and write nothing; both handled codes assume this
        // object is a g77.
        if (i != 2) {
            if (i != 3) {
                return false;
            }
            g77 info = (g77) this;
            reply.writeNoException();
            reply.writeList(info.q);
        } else {
            g77 info = (g77) this;
            reply.writeNoException();
            reply.writeString(info.o);
        }
        return true;
    }

    public AttributionInfoStub(String str) {
        super(str);
    }
}
