/*
 * Holds the platform Canvas that draw calls go to.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * A drawing surface over a platform Canvas (canvas, as CanvasHolder.toAndroidCanvas reads it).
 */
public class WidgetStateHolder {
    public Canvas canvas;
}
