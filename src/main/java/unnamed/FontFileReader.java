/*
 * Reads layout sizing from preferences and configuration, and typed options from a JSON object.
 * sizeBucket maps the stored grid-size value to an index into iconSizes, which the drawer shares
 * through labelSizes, and getScale reports the font scale. getString is the base of the option
 * readers: getInt and getBoolean read the string form and fall back when it does not parse.
 */
package unnamed;

import android.content.Context;

import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Icon sizes of the grid-size setting ("grid_size_v3": 0 large, 1 normal, other small) and the
 * user's font scale, which enlarges the icons. Also the widget kit's option readers.
 */
public final class FontFileReader {
    /** Icon edge in dp per grid-size step. */
    public static final int[] iconSizes = {58, 55, 50};
    /** Drawer icon edge in dp per grid-size step; the drawer labels sit under it. */
    public static final int[] labelSizes = iconSizes;

    /** The grid-size step: an index into iconSizes. */
    public static int sizeBucket(Context context) {
        // A missing setting reads as 1, the middle step.
        int size = AppPrefs.getAppPreferences(context.getApplicationContext()).getInt("grid_size_v3", 1);
        // Values other than 0 and 1 fold into 2; for example 5 or -1 both give 2, the 50 dp edge.
        return size == 0 || size == 1 ? size : 2;
    }

    /** The grid-size step the drawer uses: an index into labelSizes. */
    public static int getLabelSizeIndex(Context context) {
        return sizeBucket(context);
    }

    /** The system font scale of the user. */
    public static float getScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    /** The widget kit's option key as a string (a JSON primitive's content), else fallback. */
    public static String getString(JsonObject options, String key, String fallback) {
        JsonElement value = options != null ? options.get(key) : null;
        // JsonNull counts as a primitive in kotlinx serialization, so it is excluded to make null
        // options fall back.
        return value instanceof JsonPrimitive && !(value instanceof JsonNull) ? ((JsonPrimitive) value).getContent() : fallback;
    }

    /**
     * Anything toIntOrNull rejects, such as "1.5", "abc" or a missing key read as an empty string,
     * returns fallback.
     */
    public static int getInt(JsonObject options, String key, int fallback) {
        Integer value = StringsKt.toIntOrNull(getString(options, key, ""));
        return value != null ? value : fallback;
    }

    public static boolean getBoolean(JsonObject options, String key, boolean fallback) {
        String value = getString(options, key, "");
        // Only the exact strings "true" and "false" override fallback; "TRUE", "1" or a missing
        // key leave it in place.
        return "true".equals(value) || (!"false".equals(value) && fallback);
    }
}
