/*
 * Keeps a StaticLayout.Builder call that exists only from API 35 in a class of its own; it may be
 * called only on devices at that level.
 */
package unnamed;

import android.text.StaticLayout;

/** StaticLayout settings from API 35. */
public final class LayoutApi35 {
    /**
     * Not instantiable; configure is the only entry point and is static.
     */
    private LayoutApi35() {
    }

    /** The width of a line is measured from its drawn bounds, so overhanging glyphs are not clipped. */
    public static void configure(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(true);
    }
}
