/*
 * Parcelable holder for flags, a title, a typed array of saved entries and several lists.
 * writeToParcel writes them in a fixed order, and reading goes through a shared creator selected
 * with byte 8.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SearchState implements Parcelable {
    public static final Parcelable.Creator<SearchState> CREATOR = new PositionStateCreator((byte) 8);
    public int flags;
    public String title;
    public SavedEntry[] items;
    public ArrayList tags;
    public ArrayList entries;
    public ArrayList details;
    public ArrayList extras;
    public ArrayList names;

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order is names, tags, items, flags, title, entries, details, extras. The
        // creator must read in the same order, so change both together.
        parcel.writeStringList(this.names);
        parcel.writeStringList(this.tags);
        parcel.writeTypedArray(this.items, flags);
        parcel.writeInt(this.flags);
        parcel.writeString(this.title);
        parcel.writeStringList(this.entries);
        parcel.writeTypedList(this.details);
        parcel.writeTypedList(this.extras);
    }
}
