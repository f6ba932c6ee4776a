/*
 * Receives banner-callback binder transactions and forwards each one to the r78 held in
 * callbacks.c, first storing any received view or ad object on listener. Code 1 stores a view, 2
 * passes a string with code 0, 3 reports an error through t, and 4 stores an ad object; other
 * codes return false.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

public final class BannerCallbackStub extends r07 implements ad7 {
    public final n78 listener;
    public final TokenInfo callbacks;

    public BannerCallbackStub(n78 listener, TokenInfo callbacks) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
        this.listener = listener;
        this.callbacks = callbacks;
    }

    @Override // unnamed.r07
    public final boolean S3(int i, Parcel parcel, Parcel parcel2) {
        TokenInfo callbacks = this.callbacks;
        n78 listener = this.listener;
        jc7 interscrollerAd = null;
        if (i != 1) {
            if (i == 2) {
                String readString = parcel.readString();
                s07.f(parcel);
                ((r78) callbacks.c).K3(0, readString);
            } else if (i != 3) {
                if (i != 4) {
                    return false;
                }
                IBinder readStrongBinder = parcel.readStrongBinder();
                // A null binder leaves interscrollerAd null, so listener.e is cleared rather than
                // kept.
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
                    // A same-process implementation is used as it is, while a remote one is
                    // wrapped in jc7.
                    interscrollerAd = queryLocalInterface instanceof jc7 ? (jc7) queryLocalInterface : new jc7(readStrongBinder);
                }
                s07.f(parcel);
                listener.e = interscrollerAd;
                ((r78) callbacks.c).h();
            } else {
                c28 error = (c28) s07.b(parcel, c28.CREATOR);
                s07.f(parcel);
                t(error);
            }
        } else {
            kb2 wrapper = to3.h1(parcel.readStrongBinder());
            s07.f(parcel);
            listener.d = (View) to3.o1(wrapper);
            ((r78) callbacks.c).h();
        }
        // Reached by codes 1 to 4 only; unknown codes return false before any reply is written.
        parcel2.writeNoException();
        return true;
    }

    @Override // unnamed.ad7
    public final void t(c28 error) {
        ((r78) this.callbacks.c).s2(error);
    }
}
