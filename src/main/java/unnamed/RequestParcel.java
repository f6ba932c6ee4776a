package unnamed;

import android.os.Parcelable;

/** A request sent to the remote request service. */
public interface RequestParcel extends Parcelable {
}
