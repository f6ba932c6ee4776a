/*
 * Static helpers for the binder wire format: a nullable object is preceded by an int flag, 0 for
 * null and 1 for present, and is read back by checking that flag. Writes and reads must be paired
 * in the same order, and finishRead then checks that nothing was left over.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads binder call arguments: a parcelable after a presence flag, a callback as its binder. */
public final class ParcelHelper {
    /**
     * Private, so the class is never instantiated.
     */
    private ParcelHelper() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 marks a plain write, not a return value.
            value.writeToParcel(parcel, 0);
        }
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        // Any nonzero flag counts as present, not only 1.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void writeBinderInterface(Parcel parcel, IInterface callback) {
        // A null callback writes a null binder, so the reader sees null.
        parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
    }

    /** Fails when the caller left data unread. */
    public static void finishRead(Parcel parcel) {
        // dataAvail is the number of bytes between the position and the end; 8 bytes left, for
        // example, means two ints were never read.
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    public static void writeBundle(Parcel parcel, android.os.Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Uses the same 0/1 flag as writeParcelable, so a reader checks the flag before
            // reading the bundle.
            bundle.writeToParcel(parcel, 0);
        }
    }

    public static void writeBinder(Parcel parcel, android.os.IBinder binder) {
        parcel.writeStrongBinder(binder);
    }
}
