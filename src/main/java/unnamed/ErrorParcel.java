/*
 * Parcelable error with a string message and an int code, written in the SafeParcel layout: an
 * object header, field 1 as a string, field 2 as an int, then the header is finished so it records
 * the length.
 */
package unnamed;

import android.os.Parcel;

/** An error sent back over a binder: the message as field 1 and the code as field 2. */
public final class ErrorParcel extends SafeParcelBase {
    public final String message;
    public final int code;

    public ErrorParcel(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must reach finishObjectHeader once every field is written.
        int header = SettingsUtils.beginObjectHeader(parcel, 20293);
        SettingsUtils.writeString(parcel, 1, this.message);
        // An int field: id 2 with its 4-byte size in the header's high half.
        parcel.writeInt(2 | (4 << 16));
        // The code follows its field header directly, filling the 4 bytes that header declares.
        parcel.writeInt(this.code);
        SettingsUtils.finishObjectHeader(parcel, header);
    }
}
