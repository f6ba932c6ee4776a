/*
 * Thin static pass-throughs to Toast.makeText for a text or a string resource. The duration is
 * Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds a toast; the caller shows it.
 */
public final class ToastUtil {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
