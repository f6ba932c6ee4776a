/*
 * Builds a fixed ring of seven shapes, each fitted to the square from -1 to 1, and pairs each
 * shape with its successor so MORPHS holds the morphs going round the ring. The arrays are static
 * and filled once when the class loads; each instance only holds a host plus its own Path and
 * Matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class MorphShapes {

    public final Path path = new Path();
    public final Matrix matrix = new Matrix();

    public final ShapeHost host;

    public MorphShapes(ShapeHost host) {
        this.host = host;
    }

    /**
     * All shapes share the same bounds, so every morph pair goes between shapes of the same size.
     */
    public static final ShapeSpec[] SHAPES = {
            ShapeFactory.fitToBounds(ShapeFactory.FIRST_SHAPE, new RectF(-1f, -1f, 1f, 1f)),
            ShapeFactory.fitToBounds(ShapeFactory.SECOND_SHAPE, new RectF(-1f, -1f, 1f, 1f)),
            ShapeFactory.fitToBounds(ShapeFactory.THIRD_SHAPE, new RectF(-1f, -1f, 1f, 1f)),
            ShapeFactory.fitToBounds(ShapeFactory.FOURTH_SHAPE, new RectF(-1f, -1f, 1f, 1f)),
            ShapeFactory.fitToBounds(ShapeFactory.FIFTH_SHAPE, new RectF(-1f, -1f, 1f, 1f)),
            ShapeFactory.fitToBounds(ShapeFactory.SIXTH_SHAPE, new RectF(-1f, -1f, 1f, 1f)),
            ShapeFactory.fitToBounds(ShapeFactory.SEVENTH_SHAPE, new RectF(-1f, -1f, 1f, 1f))
    };
    // Each shape paired with the next one, wrapping around to the first.
    public static final MorphPair[] MORPHS = new MorphPair[SHAPES.length];

    static {
        for (int i = 0; i < SHAPES.length; i++) {
            // With seven shapes, i = 6 gives (6 + 1) % 7 = 0, so the last shape morphs back into
            // the first.
            MORPHS[i] = new MorphPair(SHAPES[i], SHAPES[(i + 1) % SHAPES.length]);
        }
    }
}
