/*
 * The Parcelable form of a versioned request; the reading side must take the int first and then
 * the value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A request sent to a remote service: its version and its payload, written in that order. */
public final class ServiceRequest implements Parcelable {
    public final int version;
    public final Object payload;

    public ServiceRequest(int version, Object payload) {
        this.version = version;
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        // writeValue handles only the types a Parcel knows, so payload must be one of them or
        // writing throws.
        dest.writeValue(payload);
    }
}
