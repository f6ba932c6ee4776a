/*
 * Wraps the API 33 LineBreakConfig builder; callers must be on API 33 or higher.
 */
package unnamed;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

/** StaticLayout settings from API 33. */
public final class LayoutApi33 {
    private LayoutApi33() {
    }

    /**
     * Both styles are LineBreakConfig constants passed through unchanged. Setting a new config
     * replaces any config set on builder before.
     */
    public static void setLineBreakConfig(StaticLayout.Builder builder, int lineBreakStyle, int lineBreakWordStyle) {
        builder.setLineBreakConfig(new LineBreakConfig.Builder()
                .setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle)
                .build());
    }
}
