/*
 * Brush that paints one packed long color. Equality and hashCode depend only on that color.
 * applyTo folds the requested alpha into the color and clears any shader.
 */
package unnamed;

import android.graphics.Shader;

public final class SolidColorBrush extends Brush {

    public final long color;

    public SolidColorBrush(long color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SolidColorBrush) {
                long otherColor = ((SolidColorBrush) other).color;
                int hashSeed = ColorUtil.HASH_SEED;
                // Colors are compared through ColorComparator rather than with the raw long.
                if (ColorComparator.equalsColor(this.color, otherColor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long color = this.color;
        int hashSeed = ColorUtil.HASH_SEED;
        // Brushes whose long color values are equal hash the same.
        return Long.hashCode(color);
    }

    @Override
    public final void applyTo(float alpha, long size, FolderPreview p) {
        // Paint alpha is reset to 1 because the requested alpha goes into the color instead; a
        // color alpha of 0.5 with alpha 0.5 gives 0.25.
        p.setAlpha(1.0f);
        long fixedColor = this.color;
        if (alpha != 1.0f) {
            fixedColor = ColorUtil.withAlpha(ColorUtil.alphaOf(fixedColor) * alpha, fixedColor);
        }
        p.setColor(fixedColor);
        // A shader left from an earlier brush would draw over the solid color, so it is removed.
        if (((Shader) p.shader) != null) {
            p.setShader(null);
        }
    }

    @Override
    public final String toString() {
        return TextUtil.concat("SolidColor(value=", ColorUtil.toStringOf(color), ")");
    }
}
