/*
 * Holds the binder of the remote messenger it stands for, unchanged.
 */
package unnamed;

import android.os.IBinder;

/** The remote side of a "com.google.android.gms.iid.IMessengerCompat" binder (kind 28's extra). */
public final class MessengerCompat {
    public final IBinder binder;

    public MessengerCompat(IBinder binder) {
        this.binder = binder;
    }
}
