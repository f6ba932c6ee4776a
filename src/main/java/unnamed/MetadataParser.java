package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The icon look picked in the look picker (a TileShape: default, dark, clear, bubble or tinted,
 * with its variant and tint), kept in the app preferences. shapeVersion goes up at every change,
 * so colours and icons built from the look know when to rebuild.
 */
public final class MetadataParser {
    public static int shapeVersion;
    public static TileShape current;

    public static synchronized TileShape getShape(Context context) {
        if (current == null) {
            SharedPreferences sp = AppPrefs.getAppPreferences(context.getApplicationContext());
            current = new TileShape(sp.getInt("icon_look_type", 0), sp.getInt("icon_look_variant", 1),
                    sp.getFloat("icon_look_angle", 0.0f), sp.getFloat("icon_look_fraction", 1.0f),
                    sp.getBoolean("icon_look_valid", false));
        }
        return current;
    }

    /**
     * Stores the look the picker settled on: its type and variant, with the tint taken from where
     * the picker's colour handle stands (x as the hue angle, y as the fraction).
     */
    public static synchronized void applyOffset(Context context, int type, int variant, float offsetX, float offsetY) {
        TileShape old = getShape(context);
        TileShape shape = new TileShape(type, variant, offsetX, offsetY, old.isValid);
        AppPrefs.getAppPreferences(context.getApplicationContext()).edit()
                .putInt("icon_look_type", shape.type)
                .putInt("icon_look_variant", shape.variant)
                .putFloat("icon_look_angle", shape.angle)
                .putFloat("icon_look_fraction", shape.fraction)
                .putBoolean("icon_look_valid", shape.isValid)
                .apply();
        current = shape;
        shapeVersion++;
    }
}
