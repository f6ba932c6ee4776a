/*
 * A static helper that mutates a drawable in place; the result of mutate is not used, so callers
 * keep working with their own reference.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Drawable helpers of the image tint code (TaggedHolder). */
public final class DrawableUtils {
    /** Makes the drawable's state its own, so a tint set on it does not reach other users. */
    public static void mutate(Drawable drawable) {
        drawable.mutate();
    }
}
