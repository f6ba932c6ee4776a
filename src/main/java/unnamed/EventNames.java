/*
 * Static helpers for the depth wallpaper's event effects: a fixed table of event type names, a
 * flash brightness envelope, colour alpha packing, and a plain adaptive icon with a way to
 * rasterise it.
 */
package unnamed;

/**
 * Names and drawing helpers of the depth wallpaper's timed events. names holds the name of each
 * event type by its position in a layer's types; the layer's sounds are looked up by that name.
 */
public final class EventNames {
    /**
     * Positions matter: a type's index picks its name here, so reordering or inserting names
     * changes which sounds each type gets.
     */
    public static final String[] names = {"lightning", "star", "spark", "shimmer", "dust", "snow", "flame",
            "bubble", "firefly", "twinkle", "leaf", "petal"};

    /**
     * Brightness at time t of a flash sequence: each key {time, strength} lights up at its time and
     * dies away with the given time constant; the brightest flash counts.
     */
    public static float envelope(float[][] keys, float t, float decay) {
        // A null sequence means no flash, so brightness 0.
        if (keys == null) return 0.0f;
        float value = 0.0f;
        for (float[] key : keys) {
            // Keys still in the future add nothing, so before the first key the result is 0.
            if (t < key[0]) continue;
            // Example: key {1.0, 0.8}, t 1.5, decay 0.5 gives 0.8 * e^-1, about 0.29.
            value = Math.max(value, key[1] * (float) Math.exp(-(t - key[0]) / decay));
        }
        // Strengths above 1 are capped at full brightness.
        return Math.max(0.0f, Math.min(1.0f, value));
    }

    /** The colour's RGB with alpha a (0..1). */
    public static int withAlpha(float a, int rgb) {
        // Example: a 0.5 rounds 127.5 to 128, so withAlpha(0.5f, 0xFF0000) is 0x80FF0000; an a
        // outside 0..1 is clamped first.
        int alpha = Math.round(Math.max(0.0f, Math.min(1.0f, a)) * 255.0f);
        // Masking drops any alpha already present in rgb.
        return (alpha << 24) | (rgb & 0xFFFFFF);
    }

    /** A plain adaptive icon, a grey foreground on white, for the look chips' glyphs (IconLoadTask). */
    public static android.graphics.drawable.AdaptiveIconDrawable createAdaptiveIcon() {
        return new android.graphics.drawable.AdaptiveIconDrawable(
                new android.graphics.drawable.ColorDrawable(0xFFFFFFFF),
                new android.graphics.drawable.ColorDrawable(0xFF9E9E9E));
    }

    /** Draws icon into a new size x size bitmap. */
    public static android.graphics.Bitmap renderToBitmap(android.graphics.drawable.AdaptiveIconDrawable icon, int size) {
        // A size of 0 or less makes createBitmap throw IllegalArgumentException.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size, size);
        icon.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }
}
