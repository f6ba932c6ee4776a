/*
 * Immutable inputs for one glow render. The bitmap is held by reference, intensity 50 means half
 * strength, and canvasSize is the side of the square.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * What a glowing icon is made from: the icon bitmap, the square canvas it is centred in, the glow
 * intensity in percent and the glow colour.
 */
public final class TwinkleMeta {
    public final Bitmap bitmap;
    public final int canvasSize;
    public final int intensity;
    public final int glowColor;

    public TwinkleMeta(Bitmap bitmap, int canvasSize, int intensity, int glowColor) {
        this.bitmap = bitmap;
        this.canvasSize = canvasSize;
        this.intensity = intensity;
        this.glowColor = glowColor;
    }
}
