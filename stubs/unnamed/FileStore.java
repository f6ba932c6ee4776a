package unnamed;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's query-info generator (FolderCreateTask kind 10): the SDK is
 * not part of this build, so start tells the callback that no query info could be made.
 */
public final class FileStore {
    public final Context context;
    public final FrozenConfig options;
    public final byte kind;

    public FileStore(Context context, FrozenConfig options, byte kind) {
        this.context = context;
        this.options = options;
        this.kind = kind;
    }

    public void start(QueryInfoCallback callback) {
        callback.onError("Ads SDK not available");
    }
}
