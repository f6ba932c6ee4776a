/*
 * Gives out one shared blank Canvas and reads the canvas held by a WidgetStateHolder.
 */
package unnamed;

import android.graphics.Canvas;

public abstract class CanvasHolder {
    public static final Canvas EMPTY_CANVAS = new Canvas();

    public static final Canvas toAndroidCanvas(WidgetStateHolder canvas2) {
        return canvas2.canvas;
    }
}
