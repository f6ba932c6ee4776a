/*
 * Receives binder calls for an app-event listener and forwards them to a two-string callback:
 * dispatchTransaction unpacks transaction code 1 into two strings, and onAppEvent hands them, in
 * the order read, to the consumer given at construction.
 */
package unnamed;

import android.os.Parcel;

public final class AppEventListenerStub extends BinderStub implements AppEventListener {

    public static final int ZERO_CODE;
    public final StringPairConsumer listener;

    static {
        ZERO_CODE = 0;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Only code 1 is handled; any other code returns false so the transaction is reported as
        // not handled here.
        if (code == 1) {
            final String string1 = data.readString();
            final String string2 = data.readString();
            // The end check runs before the callback, so the listener is only called after both
            // strings have been read.
            ParcelUtils.checkEnd(data);
            this.onAppEvent(string1, string2);
            reply.writeNoException();
            return true;
        }
        return false;
    }

    public AppEventListenerStub(final StringPairConsumer listener) {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
        this.listener = listener;
    }

    @Override
    public final void onAppEvent(final String s, final String s2) {
        this.listener.accept(s, s2);
    }
}
