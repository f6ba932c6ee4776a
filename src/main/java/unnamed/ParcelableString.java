/*
 * Wraps one string and writes it to a Parcel as field 1 inside an object header. The header
 * position returned by beginObjectHeader must be passed to finishObjectHeader so the header can be
 * closed.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableString extends SafeParcelBase {
    public static final Parcelable.Creator<ParcelableString> CREATOR = new ParcelableStringCreator((byte) 0);

    public final String value;

    public ParcelableString(String str) {
        this.value = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SettingsUtils.beginObjectHeader(parcel, 20293);
        SettingsUtils.writeString(parcel, 1, this.value);
        SettingsUtils.finishObjectHeader(parcel, beginObjectHeader);
    }
}
