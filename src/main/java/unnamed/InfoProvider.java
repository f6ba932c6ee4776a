package unnamed;

import android.content.Context;

/** The watch face data source with the context it reads in. */
public final class InfoProvider {
    public final WatchFaceInfo2 dataSource;
    public final Context context;

    public InfoProvider(WatchFaceInfo2 dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }
}
