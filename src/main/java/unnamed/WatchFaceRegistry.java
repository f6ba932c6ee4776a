/*
 * Two mutable static fields, null until they are set at start.
 */
package unnamed;

import android.content.Context;

/** Set at start: the application context and the watch face catalogue client. */
public final class WatchFaceRegistry {
    public static Context context;
    public static ThemeInfoDao dao;
}
