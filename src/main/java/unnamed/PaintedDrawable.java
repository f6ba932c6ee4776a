/*
 * A thin subclass that passes a paint and a path config straight to PaintBase.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintedDrawable extends PaintBase {
    public PaintedDrawable(Paint paint, PathConfig pathConfig) {
        super(paint, pathConfig);
    }
}
