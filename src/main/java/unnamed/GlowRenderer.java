/*
 * Draws an icon onto a padded canvas with layered white glows behind it, using BitmapUtils for the
 * padding, the glow radii and alphas, and the drawing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Draws an icon with its glow, as the launcher draws app icons when the glow is on.
 */
public final class GlowRenderer {

    /**
     * The icon at size x size on a canvas padded for a glow of reach percent, with the three glow
     * layers under it; null when the reach leaves no room for a glow.
     */
    public static Bitmap render(Bitmap icon, int size, int reach) {
        Bitmap padded = BitmapUtils.padForGlow(icon, size, reach);
        if (padded == null) {
            return null;
        }
        // The glow offset is the padding's share of the canvas scaled to the icon size; for
        // example, a fraction of 0.25 at size 100 gives 25 pixels.
        int offset = Math.round(BitmapUtils.paddingFraction(padded) * size);
        Bitmap out = Bitmap.createBitmap(padded.getWidth(), padded.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Bitmap scaled = Bitmap.createScaledBitmap(icon, size, size, true);
        for (int i = 0; i < BitmapUtils.GLOW_RADII.length; i++) {
            BitmapUtils.drawGlow(canvas, scaled, offset, BitmapUtils.GLOW_RADII[i] * offset, Color.WHITE,
                    Math.round(BitmapUtils.GLOW_ALPHAS[i]));
        }
        canvas.drawBitmap(padded, 0, 0, null);
        // createScaledBitmap can return icon itself when no scaling is needed, and the caller's
        // icon must not be recycled.
        if (scaled != icon) {
            scaled.recycle();
        }
        padded.recycle();
        return out;
    }
}
