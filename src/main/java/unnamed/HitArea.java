/*
 * Immutable tappable region; width and height are in the part's own coordinates after matrix, so a
 * point mapped by matrix can be tested against a plain rectangle.
 */
package unnamed;

import android.graphics.Matrix;

/**
 * A tappable part of a drawn watch face: matrix maps face coordinates into the part's own box
 * (0..width, 0..height); value is the action ("COMPLICATION:<type>" or a launch target).
 */
public final class HitArea {
    public final Matrix matrix;
    public final float width;
    public final float height;
    public final String value;

    public HitArea(Matrix matrix, float width, float height, String value) {
        this.matrix = matrix;
        this.width = width;
        this.height = height;
        this.value = value;
    }
}
