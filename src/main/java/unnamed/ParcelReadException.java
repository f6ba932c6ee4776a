/*
 * The message gets the parcel's position and size appended, as in "Bad header. Parcel: pos=12
 * size=40".
 */
package unnamed;

import android.os.Parcel;

/** A parcel that does not hold what its reader expects; the message gives the position and size. */
public final class ParcelReadException extends RuntimeException {
    public ParcelReadException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
