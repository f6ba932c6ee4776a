/*
 * Holds the render state of one cached frame as plain mutable fields with no synchronization.
 * bufferIndex picks which of the two buffers is in turn.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * The scene behind a depth wallpaper's glass, rendered small. bitmap is the frame shown; renders
 * after the first go into the rotating buffers on the worker thread.
 */
public final class CachedFrame {
    public Bitmap bitmap;
    public String key;
    public int version;
    public boolean rendering;
    public long renderedAt;
    public final Bitmap[] buffers = new Bitmap[2];
    public int bufferIndex;
}
