package unnamed;

import android.os.Parcelable;

/** One saved entry of a SearchState, written into its parcel as a typed array. */
public abstract class SavedEntry implements Parcelable {
}
