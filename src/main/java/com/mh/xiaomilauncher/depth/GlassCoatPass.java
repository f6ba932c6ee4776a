/*
 * Pairs a glass surface with the size of its coat bitmap. Each side is the surface's side divided
 * by 8 with integer division, never below 1, so 1080 by 2400 gives 135 by 300.
 */
package com.mh.xiaomilauncher.depth;

import android.graphics.Bitmap;

/**
 * A frosted coat to make for one glass surface from a backdrop render: the backdrop drawn again,
 * an eighth of the surface size, into bitmap.
 */
public final class GlassCoatPass {
    public final GlassSurface surface;
    public final int width;
    public final int height;
    public Bitmap bitmap;

    public GlassCoatPass(GlassSurface surface) {
        this.surface = surface;
        this.width = Math.max(1, surface.width / 8);
        this.height = Math.max(1, surface.height / 8);
    }
}
