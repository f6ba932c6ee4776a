/*
 * Keeps a GlassSurface per glass layer and draws each one over the scene. drawGlass first lays the
 * coat (frost bitmap or backdrop, tint, coat and haze images) and cuts it with the coverage mask.
 * It then draws the drops as lenses filled from the backdrop through a cached shader. touch maps a
 * stroke back into surface coordinates before wiping, and coverageMask and drawGlass share the
 * version counters, so the mask is rebuilt only after the coverage changed.
 */
package com.mh.xiaomilauncher.depth;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.SparseArray;

import unnamed.DateFormatter;
import unnamed.Drop;
import unnamed.TimeOfDay;

/**
 * Draws a depth wallpaper's glass layers over the scene: a frosted coat made from the blurred
 * backdrop (with the layer's tint, coat and haze images), cleared where touches wiped it, and the
 * water drops, each a small inverted lens of the scene behind it. glassLayers holds the surface
 * of each glass layer by layer index; tiltX/tiltY is the way drops run down.
 */
public final class GlassRenderer {
    /**
     * Keyed by layer index. A layer without a surface here is neither drawn nor wiped, and reset
     * empties it.
     */
    public final SparseArray<GlassSurface> glassLayers = new SparseArray<>();
    public float tiltX = 0.0F;
    public float tiltY = 1.0F;
    /**
     * View size; touch uses it to find the centre that the parallax zooms about.
     */
    public int width;
    public int height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * DST_IN keeps the coat only as far as the mask is opaque: coverage 1 leaves it whole and 0
     * clears it.
     */
    public final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Matrix matrix = new Matrix();

    public GlassRenderer() {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public static boolean hasGlass(DepthWallpaper wallpaper) {
        if (wallpaper == null || wallpaper.layers == null) return false;
        for (DepthWallpaper.Layer ly : wallpaper.layers) {
            if (ly.isGlass()) return true;
        }
        return false;
    }

    /** The glass area, or null when the layer covers the whole view. */
    public static DepthWallpaper.Rect areaOf(DepthWallpaper.Rect rect) {
        return rect != null && rect.w > 0.0F && rect.h > 0.0F ? rect : null;
    }

    /** True for a glass layer drawn in the stack (over the scene of this view). */
    public static boolean isGlassLayer(DepthWallpaper wallpaper, int index) {
        if (wallpaper == null || wallpaper.layers == null || index < 0 || index >= wallpaper.layers.size()) return false;
        DepthWallpaper.Layer ly = wallpaper.layers.get(index);
        return ly.isGlass() && ly.in_stack;
    }

    /** Forgets every surface; they are built again, with fresh drops, on the next frame. */
    public final void reset() {
        glassLayers.clear();
    }

    /** Wipes the glass that takes touches along a stroke in view coordinates. */
    public final void touch(DepthWallpaper wallpaper, ParallaxOffset g, float fromX, float fromY, float toX, float toY) {
        if (wallpaper == null || wallpaper.layers == null) return;
        float cx = width / 2.0F;
        float cy = height / 2.0F;
        for (int i = 0; i < glassLayers.size(); i++) {
            int index = glassLayers.keyAt(i);
            GlassSurface gs = glassLayers.valueAt(i);
            float ax = fromX;
            float ay = fromY;
            float bx = toX;
            float by = toY;
            // With no offsets, the stroke reaches every surface as given, in view coordinates.
            if (g != null) {
                // Undo the parting zoom, the layer's shifts and the tilt zoom, in that order.
                float shift = g.layerOffsets != null && index < g.layerOffsets.length ? g.layerOffsets[index] : 0.0F;
                float dx = g.offsetX(index) + shift;
                float dy = g.offsetY(index);
                // Traced for x: with cx 500, zoom 1, dx 20 and scale 1.2, a touch at 740 maps to
                // 500 + (740 - 20 - 500) / 1.2, about 683.
                ax = cx + ((cx + (ax - cx) / g.zoom) - dx - cx) / g.scale;
                ay = cy + ((cy + (ay - cy) / g.zoom) - dy - cy) / g.scale;
                bx = cx + ((cx + (bx - cx) / g.zoom) - dx - cx) / g.scale;
                by = cy + ((cy + (by - cy) / g.zoom) - dy - cy) / g.scale;
            }
            gs.wipe(ax, ay, bx, by);
        }
    }

    /**
     * Draws glass layer index over the canvas. backdrop is the scene behind the glass, rendered
     * small; version changes whenever it was rendered again.
     */
    public final void drawGlass(Canvas canvas, DepthWallpaper wallpaper, int index, Bitmap[] alive, Bitmap backdrop,
                                int version, TimeOfDay ts) {
        GlassSurface gs = glassLayers.get(index);
        if (gs == null || backdrop == null || backdrop.isRecycled()) return;
        DepthWallpaper.Layer ly = wallpaper.layers.get(index);
        DepthWallpaper.Glass glass = gs.glass;
        int n = wallpaper.layers.size();
        // The time-of-day weight fades both the coat and the drops; near zero the whole layer is
        // skipped.
        float weight = WallpaperMath.layerWeight(ly, ts);
        if (weight <= 0.001F) return;
        // Bitmaps are stretched to the full surface but clipped to the area, so a partial glass
        // shows the matching part of each.
        RectF area = gs.bounds != null ? gs.bounds : new RectF(0.0F, 0.0F, gs.width, gs.height);
        Rect full = new Rect(0, 0, gs.width, gs.height);

        if (glass.hasCoat()) {
            // Example: coat_amount 0.5 at weight 0.8 gives layer alpha 102.
            float amount = glass.coat_amount > 0.0F ? Math.min(1.0F, glass.coat_amount) : 1.0F;
            int saved = canvas.saveLayerAlpha(area, Math.round(amount * weight * 255.0F));
            canvas.clipRect(area);
            paint.reset();
            paint.setFilterBitmap(true);
            // Uses the coat bitmap once it exists and is live; until then the backdrop stands in.
            Bitmap frost = gs.coatBitmap != null && !gs.coatBitmap.isRecycled() ? gs.coatBitmap : backdrop;
            canvas.drawBitmap(frost, null, full, paint);
            int tint = DateFormatter.mix(0, glass.tint);
            if (tint != 0) canvas.drawColor(tint);
            // For a glass layer, the coat image sits in the layer's own slot of alive and the haze
            // sits n slots later.
            Bitmap coat = alive != null && index < alive.length ? alive[index] : null;
            if (coat != null && !coat.isRecycled()) canvas.drawBitmap(coat, null, full, paint);
            Bitmap haze = alive != null && n + index < alive.length ? alive[n + index] : null;
            if (haze != null && !haze.isRecycled()) {
                paint.setAlpha(128);
                canvas.drawBitmap(haze, null, full, paint);
            }
            // Wiped cells let the sharp scene through.
            canvas.drawBitmap(coverageMask(gs), null, full, maskPaint);
            canvas.restoreToCount(saved);
        }

        if (glass.hasDrops() && !gs.drops.isEmpty()) {
            // The shader is rebuilt only when a different backdrop bitmap object arrives; new
            // content in the same bitmap keeps it.
            if (gs.dropShader == null || gs.dropBitmap != backdrop) {
                gs.dropShader = new BitmapShader(backdrop, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                gs.dropBitmap = backdrop;
            }
            // Scale from backdrop pixels to surface pixels: a 135-wide backdrop on a 1080-wide
            // surface gives 8.
            float sx = gs.width / (float) backdrop.getWidth();
            float sy = gs.height / (float) backdrop.getHeight();
            int saved = canvas.save();
            canvas.clipRect(area);
            for (Object item : gs.drops) {
                Drop drop = (Drop) item;
                if (drop.radius < 0.5F) continue;
                // A drop shows the scene around it shrunk and upside down, as a lens does.
                matrix.setScale(sx, sy);
                matrix.postTranslate(-drop.x, -drop.y);
                // Applied after fitting the backdrop to the surface, the -0.6 about the drop
                // centre mirrors both axes at 60% size.
                matrix.postScale(-0.6F, -0.6F);
                matrix.postTranslate(drop.x, drop.y);
                gs.dropShader.setLocalMatrix(matrix);
                gs.dropPaint.reset();
                gs.dropPaint.setAntiAlias(true);
                gs.dropPaint.setShader(gs.dropShader);
                gs.dropPaint.setAlpha(Math.round(weight * 255.0F));
                canvas.drawCircle(drop.x, drop.y, drop.radius, gs.dropPaint);
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                // The rim is 12% of the radius wide, at least 1 px, so a radius of 20 gives 2.4
                // px.
                paint.setStrokeWidth(Math.max(1.0F, drop.radius * 0.12F));
                paint.setColor(0x40000000);
                canvas.drawCircle(drop.x, drop.y, drop.radius, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0x99FFFFFF);
                // The highlight sits up and to the left by 0.35 of the radius and is a fifth of
                // the radius in size.
                canvas.drawCircle(drop.x - drop.radius * 0.35F, drop.y - drop.radius * 0.35F, drop.radius * 0.2F, paint);
            }
            canvas.restoreToCount(saved);
        }
        // Marks the coverage as drawn, so later coverageMask calls reuse the bitmap until version
        // changes again.
        gs.drawnVersion = gs.version;
    }

    /** The coverage grid as an alpha mask, made again only when the coverage changed. */
    public static Bitmap coverageMask(GlassSurface gs) {
        // Each mask pixel stands for one coverage cell, so the coverage length must be a multiple
        // of rows, and rows must not be zero.
        int cols = gs.coverage.length / gs.rows;
        if (gs.glassBitmap == null || gs.drawnVersion != gs.version) {
            if (gs.pixels == null || gs.pixels.length != gs.coverage.length) gs.pixels = new int[gs.coverage.length];
            for (int i = 0; i < gs.coverage.length; i++) {
                // Only alpha carries coverage, clamped to 0..1: 0.5 gives 128 in the top byte, and
                // the colour channels stay zero.
                gs.pixels[i] = Math.round(Math.max(0.0F, Math.min(1.0F, gs.coverage[i])) * 255.0F) << 24;
            }
            // The bitmap is made once, and maskPaint filters it when stretched, so cell edges
            // blend in the drawn mask.
            if (gs.glassBitmap == null) gs.glassBitmap = Bitmap.createBitmap(cols, gs.rows, Bitmap.Config.ARGB_8888);
            gs.glassBitmap.setPixels(gs.pixels, 0, cols, 0, 0, cols, gs.rows);
        }
        return gs.glassBitmap;
    }
}
