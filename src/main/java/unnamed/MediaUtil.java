/*
 * Static-only holder. The device string is built once at class load, joining device, model,
 * manufacturer and SDK level with commas.
 */
package unnamed;

import android.os.Build;

/** Media helpers: the device description logged with media errors. */
public final class MediaUtil {
    public static final String DEVICE_DEBUG_INFO =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {
    }
}
