/*
 * Carries a single URL to the cache service across a binder call: writeToParcel writes only that
 * string, and describeContents reports no file descriptors.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A request to the ads cache service for the entry of a URL. */
public final class CacheRequest implements Parcelable {
    public final String url;

    public CacheRequest(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }
}
