/*
 * Gives every subclass describeContents 0, which means its parcels hold no special objects such as
 * file descriptors.
 */
package unnamed;

import android.os.Parcelable;

/** Base of the parcelables written as an object header with numbered fields. */
public abstract class SafeParcelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
