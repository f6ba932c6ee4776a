/*
 * Holds optional compliance options and an enabled flag, and writes them to a Parcel as numbered
 * fields inside an object header. A shared EMPTY instance has no options and is disabled. equals
 * and hashCode cover skipParcelWrite as well as the two data fields, so instances that differ only
 * in that flag are unequal. When skipParcelWrite is set, writeToParcel writes no fields and
 * instead rewinds the parcel by four bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ApiMetadata extends SafeParcelBase {
    public static final Parcelable.Creator<ApiMetadata> CREATOR = PositionStateCreator.INSTANCE;
    public static final ApiMetadata EMPTY;

    public final boolean enabled;

    public final ComplianceOptions complianceOptions;

    /**
     * This is the only mutable field. When it is true, writeToParcel takes the rewind path instead
     * of writing fields.
     */
    public boolean skipParcelWrite;

    static {
        ApiMetadata empty = new ApiMetadata(null, false);
        empty.skipParcelWrite = false;
        EMPTY = empty;
    }

    public ApiMetadata(ComplianceOptions complianceOptions, boolean enabled) {
        this.complianceOptions = complianceOptions;
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof ApiMetadata)) {
            return false;
        }

        ApiMetadata meta = (ApiMetadata) other;

        if (!SettingsUtils.areEqual(this.complianceOptions, meta.complianceOptions)) {
            return false;
        }

        if (!(this.skipParcelWrite == meta.skipParcelWrite)) {
            return false;
        }

        return this.enabled == meta.enabled;
    }

    public final int hashCode() {
        Object[] fields = new Object[]{this.complianceOptions, this.skipParcelWrite, this.enabled};

        return Arrays.hashCode(fields);
    }

    public final String toString() {
        String optionsValue = String.valueOf(complianceOptions);

        // The capacity is 31 because the 30-character prefix plus the closing parenthesis is 31
        // characters, added to the options text. The enabled flag is not printed.
        return StringUtil.appendAll(new StringBuilder(optionsValue.length() + 31), "ApiMetadata(complianceOptions=", optionsValue, ")");
    }

    public final void writeToParcel(Parcel parcel, int i) {
        if (!this.skipParcelWrite) {
            // This marker int is written before the object header, and only on the normal write
            // path.
            parcel.writeInt(-204102970);
            int header = SettingsUtils.beginObjectHeader(parcel, 20293);
            SettingsUtils.writeParcelable(parcel, 1, this.complianceOptions, i);
            // Field 2 is declared as four bytes wide and holds 1 or 0 for enabled.
            SettingsUtils.writeHeader(parcel, 2, 4);
            parcel.writeInt(this.enabled ? 1 : 0);
            SettingsUtils.finishObjectHeader(parcel, header);
            return;
        }

        // Moves both the write position and the data size back by four bytes. This drops the last
        // int that was in the parcel before this call, leaving the parcel as if that int had never
        // been written.
        parcel.setDataPosition(parcel.dataPosition() - 4);
        parcel.setDataSize(parcel.dataSize() - 4);
    }
}
