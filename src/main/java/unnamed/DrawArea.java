/*
 * A mutable holder of a Compose canvas and a packed size that a draw scope reads and rewrites;
 * setSize replaces the size in place, so later readers see the change.
 */
package unnamed;

import androidx.compose.ui.graphics.Canvas;

/**
 * What a draw scope draws on (the DrawContext role): its canvas and its size, packed as the float
 * bits of width (high 32 bits) and height (low 32 bits). TypedHolder2 insets, moves, turns and
 * scales through it.
 */
public final class DrawArea {
    public Canvas canvas;
    /**
     * Holds the width's float bits in the high 32 and the height's in the low 32; for example, 100
     * x 50 is stored as 0x42C8000042480000.
     */
    public long size;

    public DrawArea(Canvas canvas, long size) {
        this.canvas = canvas;
        this.size = size;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
