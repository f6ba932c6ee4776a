/*
 * Holds a window config, two flags, a limit and two int arrays, and writes them to a Parcel as
 * numbered fields inside one enclosing header. Creation from a parcel is handled by a shared
 * ParcelableCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableWindowState extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableWindowState> CREATOR;
    public final WindowConfig config;
    public final boolean enabled;
    public final boolean secondaryEnabled;
    public final int[] values;
    public final int limit;
    public final int[] extraValues;

    static {
        CREATOR = new ParcelableCreator((byte) 26);
    }

    public ParcelableWindowState(final WindowConfig config, final boolean enabled, final boolean secondaryEnabled, final int[] values, final int limit, final int[] extraValues) {
        this.config = config;
        this.enabled = enabled;
        this.secondaryEnabled = secondaryEnabled;
        this.values = values;
        this.limit = limit;
        this.extraValues = extraValues;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The position returned by startHeader is kept and passed to finishHeader at the end, so
        // every field written in between falls inside this section.
        final int k1 = SettingsUtils.startHeader(parcel, 20293);
        SettingsUtils.writeParcelable(parcel, 1, this.config, n);
        // Fixed-size fields get a header with size 4 followed by one int. Booleans are written as
        // 1 or 0.
        SettingsUtils.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        SettingsUtils.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.secondaryEnabled ? 1 : 0);
        final int[] d = this.values;
        // A null array writes nothing at all, not even a header, so field 4 is simply absent from
        // the parcel.
        if (d != null) {
            final int k2 = SettingsUtils.startHeader(parcel, 4);
            parcel.writeIntArray(d);
            SettingsUtils.finishHeader(parcel, k2);
        }
        SettingsUtils.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.limit);
        final int[] g = this.extraValues;
        if (g != null) {
            final int k3 = SettingsUtils.startHeader(parcel, 6);
            parcel.writeIntArray(g);
            SettingsUtils.finishHeader(parcel, k3);
        }
        SettingsUtils.finishHeader(parcel, k1);
    }
}
