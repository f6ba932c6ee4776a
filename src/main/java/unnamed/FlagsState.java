/*
 * Carries three immutable booleans and writes them to a Parcel as numbered fields inside a header
 * block, with CREATOR handling the read side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagsState extends BaseParcelable {
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    public FlagsState(boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }

    /**
     * Copies the three flags from a FlagsConfig.
     */
    public FlagsState(FlagsConfig config) {
        this(config.flagOne, config.flagTwo, config.flagThree);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The offset from beginHeader must be passed to finishHeader after the last field; fields
        // 2, 3 and 4 are written in between, in that order.
        int offset = SettingsUtils.beginHeader(dest, 20293);
        SettingsUtils.writeHeader(dest, 2, 4);
        // Each flag is written as an int, 1 or 0, after a header that gives its field number and a
        // size of 4.
        dest.writeInt(this.flagOne ? 1 : 0);
        SettingsUtils.writeHeader(dest, 3, 4);
        dest.writeInt(this.flagTwo ? 1 : 0);
        SettingsUtils.writeHeader(dest, 4, 4);
        dest.writeInt(this.flagThree ? 1 : 0);
        SettingsUtils.finishHeader(dest, offset);
    }

    /**
     * Reading is done by ParcelCreator with id 19, which must expect the same field numbers.
     */
    public static final Parcelable.Creator<FlagsState> CREATOR = new ParcelCreator((byte) 19);
}
