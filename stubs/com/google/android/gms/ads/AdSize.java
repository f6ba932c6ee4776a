/*
 * Stand-in for the mobile ads SDK's AdSize, which cannot be had here: a banner size in dp.
 * Only what the app calls: the standard and invalid sizes, a size from width and height, and the
 * adaptive flag.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    /** Returned when the screen size cannot be read. */
    public static final AdSize INVALID = new AdSize(0, 0);

    /**
     * Public fields here; the SDK's AdSize has getWidth() and getHeight() instead.
     */
    public final int width;
    public final int height;
    /** Set for sizes computed from the screen width (anchored adaptive banners). */
    public boolean isAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
