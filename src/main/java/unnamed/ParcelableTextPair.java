/*
 * Immutable holder of two strings and two parcelable extras, written to a Parcel as numbered
 * fields 1 to 4 inside an object header; CREATOR is the IndexedParcelCreator built with kind 6.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTextPair extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableTextPair> CREATOR = new IndexedParcelCreator((byte) 6);
    public final String first;
    public final String second;
    public final PrimaryExtra extraA;
    public final SecondaryExtra extraB;

    public ParcelableTextPair(String first, String second, PrimaryExtra extraA, SecondaryExtra extraB) {
        this.first = first;
        this.second = second;
        this.extraA = extraA;
        this.extraB = extraB;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The returned position must be handed to finishObjectHeader after the last field, so
        // every field write stays between the two calls.
        int pos = WallpaperSettings.beginObjectHeader(out, 20293);
        WallpaperSettings.writeString(out, 1, this.first);
        WallpaperSettings.writeString(out, 2, this.second);
        WallpaperSettings.writeParcelable(out, 3, this.extraA, flags);
        WallpaperSettings.writeParcelable(out, 4, this.extraB, flags);
        WallpaperSettings.finishObjectHeader(out, pos);
    }
}
