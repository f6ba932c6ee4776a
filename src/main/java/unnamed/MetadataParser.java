/*
 * Two unrelated static services share this class. The first keeps the chosen icon look in a lazily
 * loaded, synchronized cache backed by the app preferences: getShape loads it once, and
 * applyOffset writes the preferences and the cache and bumps the version counter. The second walks
 * a font file's table directory and meta table, and returns the slice that holds an emoji list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The icon look picked in the look picker (a TileShape: default, dark, clear, bubble or tinted,
 * with its variant and tint), kept in the app preferences. shapeVersion goes up at every change,
 * so colours and icons built from the look know when to rebuild.
 */
public final class MetadataParser {
    public static int shapeVersion;
    public static TileShape current;

    public static synchronized TileShape getShape(Context context) {
        // The look is loaded only on first use; later calls return the cached object until
        // applyOffset replaces it.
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
        // The valid flag is carried over from the previous look, so applyOffset never changes it.
        TileShape shape = new TileShape(type, variant, offsetX, offsetY, old.isValid);
        AppPrefs.getAppPreferences(context.getApplicationContext()).edit()
                .putInt("icon_look_type", shape.type)
                .putInt("icon_look_variant", shape.variant)
                .putFloat("icon_look_angle", shape.angle)
                .putFloat("icon_look_fraction", shape.fraction)
                .putBoolean("icon_look_valid", shape.isValid)
                .apply();
        // current is set as soon as apply queues the background write, so getShape sees the new
        // look at once, before the preferences reach disk.
        current = shape;
        shapeVersion++;
    }

    /**
     * The emoji metadata of an emoji font file: the font's "meta" table is found in its table
     * directory, and the "Emji" data map in it holds the list (DispatchRunnable kind 22). Gives
     * that data map's bytes (little endian, as the list is stored).
     */
    public static ByteBuffer parse(ByteBuffer buffer) {
        // The duplicate has its own position, limit and byte order, so the caller's buffer is left
        // untouched. The font's own fields are read big endian.
        ByteBuffer font = buffer.duplicate().order(ByteOrder.BIG_ENDIAN);
        // The table count is an unsigned 16-bit field at byte 4; masking with 0xFFFF keeps counts
        // above 32767 positive.
        int numTables = font.getShort(4) & 0xFFFF;
        long metaOffset = -1;
        for (int i = 0; i < numTables; i++) {
            // Table records follow the 12-byte header and are 16 bytes each, with the table offset
            // 8 bytes in. For example, record 2 starts at byte 44 and its offset is read at byte
            // 52.
            int record = 12 + i * 16;
            if (font.getInt(record) == 0x6D657461) { // "meta"
                // The offset is masked to an unsigned 32-bit value so that large offsets do not
                // turn negative.
                metaOffset = font.getInt(record + 8) & 0xFFFFFFFFL;
                break;
            }
        }
        if (metaOffset < 0) {
            throw new IllegalStateException("Cannot read metadata.");
        }
        // Inside the meta table the data-map count sits at byte 12, and the 12-byte map records
        // begin at byte 16.
        int mapCount = font.getInt((int) metaOffset + 12);
        for (int i = 0; i < mapCount; i++) {
            int map = (int) metaOffset + 16 + i * 12;
            if (font.getInt(map) == 0x456D6A69) { // "Emji"
                // Each map record holds a tag, an offset from the meta table's start, and a
                // length. Position and limit are narrowed to that span before slicing.
                font.position((int) (metaOffset + (font.getInt(map + 4) & 0xFFFFFFFFL)));
                font.limit(font.position() + font.getInt(map + 8));
                // The slice shares the font's bytes but starts at index 0, and is switched to
                // little endian for the list's own fields.
                return font.slice().order(ByteOrder.LITTLE_ENDIAN);
            }
        }
        throw new IllegalStateException("Cannot read metadata.");
    }
}
