package unnamed;

import android.graphics.Canvas;

public abstract class CanvasHolder {
    public static final Canvas EMPTY_CANVAS = new Canvas();

    public static final Canvas toAndroidCanvas(Canvas2 canvas2) {
        // Works only for WidgetStateHolder instances. Any other Canvas2 throws ClassCastException.
        return ((WidgetStateHolder) canvas2).canvas;
    }
}
