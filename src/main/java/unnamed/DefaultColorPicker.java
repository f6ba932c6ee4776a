package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;

import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

/** Shared helpers named by several classes. */
public final class DefaultColorPicker {
    /** The ints from start up to end, end excluded. */
    public static IntSpan rangeUntil(int start, int end) {
        return new IntSpan(start, end - 1);
    }

    /** value held within [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The tile colour of an item with none set, as "#RRGGBB": the dominant colour of its app's
     * icon, or the theme tile colour when it has no app or the icon can't be read.
     */
    public static String pickColor(Context context, ViewItem item) {
        int color = context.getColor(R.color.tile_color);
        if (item.pkg != null) {
            try {
                Drawable icon = context.getPackageManager().getApplicationIcon(item.pkg);
                Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                icon.setBounds(0, 0, 48, 48);
                icon.draw(canvas);
                color = Palette.from(bitmap).generate().getDominantColor(color);
                bitmap.recycle();
            } catch (Exception e) {
                Logger2.logError("DefaultColorPicker", e);
            }
        }
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
