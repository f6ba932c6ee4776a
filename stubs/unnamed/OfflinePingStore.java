package unnamed;

import android.content.Context;

/** Stand-in for the mobile ads SDK's store of pings kept while offline (no ads SDK in this build). */
public final class OfflinePingStore {
    public final Context context;

    public OfflinePingStore(Context context) {
        this.context = context;
    }
}
