/*
 * Draws a depth wallpaper into a canvas from the bitmaps in alive. Slot i holds image layer i,
 * slot n+i holds its mask or particle sprite, and LayerSlots.motionSlot gives the motion mask and
 * textures. renderScene fits the source to the view with computeTransform and walks the layers up
 * to the active one, applying each layer's parallax and parting shift. It draws the clock right
 * after the first layer drawn in the stack. When nothing tilts or parts, it can reuse a frame
 * keyed by timeKey for the whole minute and draw only particles and events over it.
 */
package com.mh.xiaomilauncher.depth;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.List;

import unnamed.DownloadTaskHolder;
import unnamed.TimeOfDay;
import unnamed.TransformMatrix;

/**
 * Renders a depth wallpaper's layer stack: the images (with their time-of-day versions, masks and
 * moving textures), the clock and date behind the first image's subject, and the particle and
 * event layers. Glass layers are left to GlassRenderer, which draws them over the result.
 */
public final class CoroutineRoutine {

    /**
     * Fits the wallpaper (srcW x srcH) to cover a w x h view: view = (source - offset) * scale. The
     * crop keeps focusY (0 top .. 1 bottom, unset counts as the middle) and focusX in view.
     */
    public static TransformMatrix computeTransform(float srcW, float srcH, int w, int h, float focusY, float focusX) {
        // The larger ratio covers the view and crops the other axis: a 1080x2400 source in
        // 1080x1920 gives scale max(1, 0.8) = 1 and visible height 1920. With focusY 0.5, offsetY
        // = min(480, 1200 - 960) = 240, so 240 is cut from the top and from the bottom.
        float scale = Math.max(w / srcW, h / srcH);
        float visibleW = w / scale;
        float visibleH = h / scale;
        // Zero, negative or above 1 counts as unset; focusX is taken as given and only clamped
        // through offsetX.
        float fy = focusY > 0.0F && focusY <= 1.0F ? focusY : 0.5F;
        // Clamped to 0..(source − visible) so the crop never leaves the picture.
        float offsetX = Math.max(0.0F, Math.min(srcW - visibleW, focusX * srcW - visibleW / 2.0F));
        float offsetY = Math.max(0.0F, Math.min(srcH - visibleH, fy * srcH - visibleH / 2.0F));
        return new TransformMatrix(scale, offsetX, offsetY);
    }

    /** The horizontal point to keep in view: the middle of the glass areas, else the centre. */
    public static float focusOf(DepthWallpaper wallpaper) {
        if (wallpaper == null || wallpaper.layers == null) return 0.5F;
        // Left starts above right, so if no glass area is found the test at the end falls back to
        // the centre.
        float left = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        for (DepthWallpaper.Layer ly : wallpaper.layers) {
            // Only glass layers for which GlassRenderer.areaOf gives an area count.
            DepthWallpaper.Rect r = ly.isGlass() ? GlassRenderer.areaOf(ly.rect) : null;
            if (r == null) continue;
            left = Math.min(left, r.x);
            right = Math.max(right, r.x + r.w);
        }
        // Areas spanning 0.2 to 0.6 keep 0.4 in view; the result is clamped to 0..1.
        return left <= right ? Math.max(0.0F, Math.min(1.0F, (left + right) / 2.0F)) : 0.5F;
    }

    /**
     * True while the layer still waits for sprites or for a version due now, or moves by itself;
     * the view keeps redrawing for it.
     */
    public static boolean hasPendingLayer(DepthWallpaper.Layer layer, Bitmap[] alive, int size, int index) {
        if (layer.isParticles() && layer.sprite_files != null && !layer.sprite_files.isEmpty() && layer.sprites == null) {
            return true;
        }
        if (layer.isImage() && layer.versions != null) {
            Calendar now = Calendar.getInstance();
            // Minutes since midnight: 14:30 gives 870.
            TimeOfDay ts = new TimeOfDay(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
            for (DepthWallpaper.Version v : layer.versions) {
                // A version with a file but no bitmap yet, whose weight at this minute is above
                // 0.001, is still to be loaded.
                if (v != null && v.file != null && v.bmp == null && WallpaperMath.whenWeight(v.when, ts) > 0.001F) {
                    return true;
                }
            }
        }
        // A loaded motion mask means the textures slide, so the view keeps redrawing for as long
        // as it is there.
        if (layer.hasMotion() && alive != null) {
            int slot = LayerSlots.motionSlot(size, index, 0);
            return slot < alive.length && alive[slot] != null;
        }
        return false;
    }

    public static String clockText(Calendar time, boolean use24Hour) {
        // HH is 24-hour with a leading zero and h is 12-hour without; no am/pm marker is shown.
        return DateFormat.format(use24Hour ? "HH:mm" : "h:mm", time).toString();
    }

    public static String dateText(Calendar time) {
        return DateFormat.format("EEE, MMM d", time).toString();
    }

    /**
     * Key of the still frame for a time: the wallpaper and bitmaps, the size, the clock and date
     * shown and how many version bitmaps are loaded.
     */
    public static String timeKey(int w, int h, DepthWallpaper wallpaper, Bitmap[] alive, Calendar time, boolean use24Hour,
                                 DepthViewRef ref) {
        // Counting loaded versions changes the key when a version bitmap arrives, so a frame
        // rendered before it is not reused.
        int loaded = 0;
        if (wallpaper.layers != null) {
            for (DepthWallpaper.Layer ly : wallpaper.layers) {
                if (ly.versions == null) continue;
                for (DepthWallpaper.Version v : ly.versions) {
                    if (v != null && v.bmp != null) loaded++;
                }
            }
        }
        boolean hideTime = ref != null && ref.view.renderState.hideTime;
        // Identity hashes tie the key to these very objects, so a new wallpaper or slot array
        // gives a new key even with equal content. The clock text changes every minute, which ends
        // each frame's reuse.
        return System.identityHashCode(wallpaper) + "|" + System.identityHashCode(alive) + "|" + w + "x" + h + "|"
                + clockText(time, use24Hour) + "|" + (wallpaper.showsDate() ? dateText(time) : "") + "|" + hideTime
                + "|" + loaded;
    }

    /**
     * Draws the stack into canvas (w x h). layerState null draws only the still layers (no
     * particles or events); scaled holds the swipe parting shift of each layer, or null.
     */
    public static void renderScene(Canvas canvas, int w, int h, DepthWallpaper wallpaper, Bitmap[] alive, Calendar time,
                                   boolean use24Hour, DepthViewRef ref, RenderState state, LayerState layerState,
                                   float[] scaled) {
        if (wallpaper == null || wallpaper.layers == null || alive == null || w <= 0 || h <= 0) return;
        List<DepthWallpaper.Layer> layers = wallpaper.layers;
        int n = layers.size();
        // Without a view reference, drawing uses a density of 1.
        float density = ref != null ? ref.view.getResources().getDisplayMetrics().density : 1.0F;
        ParallaxOffset g = ParallaxOffset.of(wallpaper, state, w, h);
        // activeLayer 2, for example, draws only layers 0 and 1.
        int limit = state.activeLayer >= 0 ? Math.min(n, state.activeLayer) : n;

        // Without tilt or parting the still layers of this minute can come from a frame rendered
        // ahead; only the moving layers are drawn over it.
        if (g == null && scaled == null && state.activeLayer < 0 && layerState != null) {
            String key = timeKey(w, h, wallpaper, alive, time, use24Hour, ref);
            DownloadTaskHolder next = state.nextMinuteFrame;
            // A frame prepared ahead for this key becomes the current one, and the slot for the
            // next frame is freed.
            if (next != null && key.equals(next.key)) {
                state.minuteFrame = next;
                state.nextMinuteFrame = null;
            }
            DownloadTaskHolder frame = state.minuteFrame;
            // The frame is used only when its bitmap is live and exactly the view's size.
            if (frame != null && key.equals(frame.key) && frame.bitmap != null && !frame.bitmap.isRecycled()
                    && frame.bitmap.getWidth() == w && frame.bitmap.getHeight() == h) {
                canvas.drawBitmap(frame.bitmap, 0.0F, 0.0F, null);
                for (int i = 0; i < limit; i++) {
                    drawMoving(canvas, layers.get(i), i, n, alive, w, h, density, state, layerState);
                }
                return;
            }
            // When the key has changed, the current frame becomes one with the new key and no
            // bitmap, and the layers are drawn in full below.
            if (frame == null || !key.equals(frame.key)) {
                state.minuteFrame = new DownloadTaskHolder(key, null);
            }
        }

        // A wallpaper with no size counts as 1080x2400.
        float srcW = wallpaper.width > 0 ? wallpaper.width : 1080.0F;
        float srcH = wallpaper.height > 0 ? wallpaper.height : 2400.0F;
        TransformMatrix t = computeTransform(srcW, srcH, w, h, wallpaper.focus, focusOf(wallpaper));
        // dst is the whole source in view coordinates and reaches past the view where the crop
        // cuts. With scale 1 and offsetY 240, its top is at −240.
        RectF dst = new RectF(-t.offsetX * t.scale, -t.offsetY * t.scale, (srcW - t.offsetX) * t.scale,
                (srcH - t.offsetY) * t.scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // clockAfter is the first layer drawn in the stack; the clock goes over it and under every
        // later layer.
        int clockAfter = -1;
        for (int i = 0; i < n; i++) {
            if (layers.get(i).drawnInStack()) {
                clockAfter = i;
                break;
            }
        }
        for (int i = 0; i < limit; i++) {
            DepthWallpaper.Layer ly = layers.get(i);
            int saved = canvas.save();
            // The horizontal shift is this layer's parting shift plus its parallax offset; the
            // vertical shift is parallax only.
            float dx = (scaled != null && i < scaled.length ? scaled[i] : 0.0F) + (g != null ? g.offsetX(i) : 0.0F);
            float dy = g != null ? g.offsetY(i) : 0.0F;
            canvas.translate(dx, dy);
            // The parallax zoom scales about the view centre, inside the translation.
            if (g != null) canvas.scale(g.scale, g.scale, w / 2.0F, h / 2.0F);
            if (ly.drawnInStack()) {
                drawImage(canvas, ly, i, n, alive, dst, paint, state);
            }
            drawMoving(canvas, ly, i, n, alive, w, h, density, state, layerState);
            // Restored before the clock, so the clock is not shifted or zoomed with the layer.
            canvas.restoreToCount(saved);
            if (i == clockAfter && !state.hideTime) {
                drawClock(canvas, w, h, wallpaper, time, use24Hour, density);
            }
        }
        // When no stacked layer was drawn (none exists, or it lies beyond limit), the clock goes
        // on top instead, but not while activeLayer is set.
        if ((clockAfter < 0 || clockAfter >= limit) && state.activeLayer < 0 && !state.hideTime) {
            drawClock(canvas, w, h, wallpaper, time, use24Hour, density);
        }
    }

    /** The particles or events of layer i, when the simulation is given. */
    public static void drawMoving(Canvas canvas, DepthWallpaper.Layer ly, int i, int n, Bitmap[] alive, int w, int h,
                                  float density, RenderState state, LayerState layerState) {
        // Still-only rendering passes null, so nothing moving appears in that frame.
        if (layerState == null) return;
        if (ly.isParticles()) {
            ParticleLayer pl = layerState.particleLayers.get(i);
            if (pl != null) {
                // The sprite bitmap comes from slot n+i, or null when the array is shorter; the
                // opacity follows the layer's time-of-day weight.
                pl.draw(canvas, n + i < alive.length ? alive[n + i] : null, w, h, density,
                        WallpaperMath.layerWeight(ly, state.timeOfDay));
            }
        } else if (ly.isEvents()) {
            EventLayer tl = layerState.eventLayers.get(i);
            if (tl != null) tl.draw(canvas, w, h, density, WallpaperMath.layerWeight(ly, state.timeOfDay));
        }
    }

    /**
     * An image layer: its picture, then its versions cross-faded by the time-of-day weights, cut
     * out by its mask, then its moving textures where the motion mask is light.
     */
    public static void drawImage(Canvas canvas, DepthWallpaper.Layer ly, int i, int n, Bitmap[] alive, RectF dst,
                                 Paint paint, RenderState state) {
        // For an image layer, slot n+i holds its mask.
        Bitmap mask = n + i < alive.length ? alive[n + i] : null;
        boolean masked = mask != null && !mask.isRecycled();
        // A masked layer draws into its own offscreen layer, so DST_IN cuts only this layer and
        // not what is already below it.
        int saved = masked ? canvas.saveLayer(dst, null) : canvas.save();
        // The paint is shared across layers, so its mode and alpha are reset before each use.
        paint.setXfermode(null);
        paint.setAlpha(255);
        Bitmap base = i < alive.length ? alive[i] : null;
        if (base != null && !base.isRecycled()) canvas.drawBitmap(base, null, dst, paint);
        float[][] blend = state.timeBlend;
        if (ly.versions != null && blend != null && i < blend.length && blend[i] != null) {
            // Each version goes over the ones before at its share of the weight so far, which
            // gives the weighted mix.
            float sum = 0.0F;
            for (int k = 0; k < ly.versions.size() && k < blend[i].length; k++) {
                DepthWallpaper.Version v = ly.versions.get(k);
                float weight = blend[i][k];
                if (v == null || v.bmp == null || v.bmp.isRecycled() || weight <= 0.001F) continue;
                sum += weight;
                // With weights 0.6 and 0.4, the first is drawn at 0.6/0.6 = 255 (full) and the
                // second at 0.4/1.0 = 102, which gives a 60/40 mix of the two.
                paint.setAlpha(Math.round(weight / sum * 255.0F));
                canvas.drawBitmap(v.bmp, null, dst, paint);
            }
            paint.setAlpha(255);
        }
        if (masked) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mask, null, dst, paint);
            paint.setXfermode(null);
        }
        canvas.restoreToCount(saved);
        // Motion is drawn after the restore, so the layer's own mask does not cut it.
        if (ly.hasMotion()) drawMotion(canvas, i, n, alive, dst, paint, state.clockSeconds);
    }

    /** Two textures sliding slowly past each other, shown where the motion mask is light. */
    public static void drawMotion(Canvas canvas, int i, int n, Bitmap[] alive, RectF dst, Paint paint, double seconds) {
        int maskSlot = LayerSlots.motionSlot(n, i, 0);
        Bitmap mask = maskSlot < alive.length ? alive[maskSlot] : null;
        if (mask == null || mask.isRecycled()) return;
        int saved = canvas.saveLayer(dst, null);
        float width = dst.width();
        for (int k = 1; k <= 2; k++) {
            int slot = LayerSlots.motionSlot(n, i, k);
            Bitmap tex = slot < alive.length ? alive[slot] : null;
            if (tex == null || tex.isRecycled()) continue;
            // 2% of the width a second, the second texture the other way and half as bright.
            float shift = (float) ((seconds * 0.02 * width) % width) * (k == 1 ? 1.0F : -1.0F);
            paint.setAlpha(k == 1 ? 255 : 128);
            for (int tile = -1; tile <= 1; tile++) {
                RectF r = new RectF(dst);
                r.offset(shift + tile * width, 0.0F);
                canvas.drawBitmap(tex, null, r, paint);
            }
        }
        paint.setAlpha(255);
        // DST_IN then keeps the textures only by the motion mask's alpha, inside this offscreen
        // layer.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, null, dst, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(saved);
    }

    /** The time in large figures in the upper part of the view, the date under it. */
    public static void drawClock(Canvas canvas, int w, int h, DepthWallpaper wallpaper, Calendar time, boolean use24Hour,
                                 float density) {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(0xFFFFFFFF);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        text.setShadowLayer(4.0F * density, 0.0F, density, 0x66000000);
        // Sizes follow the view width: at 1080 wide the time is about 259 px text and the date 54
        // px, with the date's baseline about 97 px below the time's.
        text.setTextSize(w * 0.24F);
        float baseline = h * 0.26F;
        canvas.drawText(clockText(time, use24Hour), w / 2.0F, baseline, text);
        if (wallpaper.showsDate()) {
            text.setTypeface(Typeface.DEFAULT);
            text.setTextSize(w * 0.05F);
            canvas.drawText(dateText(time), w / 2.0F, baseline + w * 0.09F, text);
        }
    }
}
