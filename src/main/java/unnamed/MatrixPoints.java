/*
 * Pairs a matrix with a reusable two-element buffer, so mapping one x,y point needs no new array
 * each time.
 */
package unnamed;

import android.graphics.Matrix;

/** A transform and the two-float array its points are mapped through (AppOrderStore.mapOffset). */
public final class MatrixPoints {
    public final Matrix matrix;
    public final float[] points = new float[2];

    public MatrixPoints(Matrix matrix) {
        this.matrix = matrix;
    }
}
