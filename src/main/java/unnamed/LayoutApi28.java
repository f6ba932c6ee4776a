/*
 * Keeps the API 28 builder call in its own static helper; callers must check the SDK level first.
 */
package unnamed;

import android.text.StaticLayout;

/** StaticLayout settings from API 28. */
public final class LayoutApi28 {
    private LayoutApi28() {
    }

    /** Line spacing also takes the fallback fonts into account. */
    public static void configure(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }
}
