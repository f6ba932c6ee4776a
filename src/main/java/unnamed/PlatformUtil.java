/*
 * Device strings built once, when the class loads. deviceInfo joins the device, model,
 * manufacturer and SDK level with commas.
 */
package unnamed;

import android.os.Build;

/** Device facts read when dispatching events or parsing platform data. */
public final class PlatformUtil {
    public static final String deviceName = Build.DEVICE;
    public static final String deviceInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private PlatformUtil() {
    }
}
