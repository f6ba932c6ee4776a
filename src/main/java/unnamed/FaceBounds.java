/*
 * Values and rectangle references are set once in the constructor; the RectF objects themselves
 * can still be changed by whoever holds them.
 */
package unnamed;

import android.graphics.RectF;

/**
 * Where a watch face draws in its view: the dial square at gridX, gridY of side size; with a
 * device frame, maskRect is where the frame bitmap goes and faceRect the screen inside it.
 */
public final class FaceBounds {
    public final float gridX;
    public final float gridY;
    public final float size;
    public final RectF maskRect;
    public final RectF faceRect;

    public FaceBounds(float gridX, float gridY, float size, RectF maskRect, RectF faceRect) {
        this.gridX = gridX;
        this.gridY = gridY;
        this.size = size;
        this.maskRect = maskRect;
        this.faceRect = faceRect;
    }
}
