/*
 * Computes the parallax shifts of one frame. of spaces depths evenly over the stacked image layers
 * and sets the ranges and the zoom that hides the edges. offsetX and offsetY then read them, and
 * GlassRenderer.touch inverts them to map touches. zoom and layerOffsets keep their neutral
 * defaults here.
 */
package com.mh.xiaomilauncher.depth;

/**
 * Where the tilt parallax puts each layer of a depth wallpaper: a layer moves by its depth factor
 * (offsets, 0 for the back layer up to 1 for the front one) times the tilt times range pixels,
 * and every layer is zoomed by scale so the shifts never show the edges. zoom and layerOffsets
 * are the swipe parting's zoom and shifts, for mapping touches.
 */
public final class ParallaxOffset {
    public float scale = 1.0F;
    public float[] offsets;
    public float zoom = 1.0F;
    public float[] layerOffsets;
    public float tiltX;
    public float tiltY;
    public float rangeX;
    public float rangeY;

    public final float offsetX(int layer) {
        // An unknown layer index, or no offsets, gives no shift.
        return offsets != null && layer >= 0 && layer < offsets.length ? offsets[layer] * tiltX * rangeX : 0.0F;
    }

    public final float offsetY(int layer) {
        return offsets != null && layer >= 0 && layer < offsets.length ? offsets[layer] * tiltY * rangeY : 0.0F;
    }

    /** The offsets for this frame's tilt; null while tilt parallax is off. */
    public static ParallaxOffset of(DepthWallpaper wallpaper, RenderState state, int w, int h) {
        if (wallpaper == null || wallpaper.layers == null || !state.tiltActive || w <= 0 || h <= 0) return null;
        int n = wallpaper.layers.size();
        ParallaxOffset g = new ParallaxOffset();
        g.offsets = new float[n];
        // Layers drawn in the stack get depth by their order; the rest follow the layer below.
        int stacked = 0;
        for (int i = 0; i < n; i++) {
            if (wallpaper.layers.get(i).drawnInStack()) stacked++;
        }
        int seen = 0;
        float depth = 0.0F;
        for (int i = 0; i < n; i++) {
            if (wallpaper.layers.get(i).drawnInStack()) {
                // Example: image, particles, image, glass, image gives depths 0, 0, 0.5, 0.5, 1.
                // With only one stacked image, every depth is 0.
                depth = stacked > 1 ? seen / (float) (stacked - 1) : 0.0F;
                seen++;
            }
            g.offsets[i] = depth;
        }
        g.tiltX = state.tiltX;
        g.tiltY = state.tiltY;
        g.rangeX = 0.1F * w;
        g.rangeY = 0.1F * w;
        // Enough zoom that a full shift of the front layer stays inside the view.
        g.scale = 1.0F + 2.0F * g.rangeX / Math.min(w, h);
        return g;
    }
}
