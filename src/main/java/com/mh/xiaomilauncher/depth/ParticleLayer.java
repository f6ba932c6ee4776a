/*
 * Runs a fixed pool of particles in parallel arrays. spawn places one particle, step ages and
 * moves all of them in 1/30 s steps and respawns spent ones, and draw both renders them and keeps
 * the emit mask for later spawns. One seeded Random drives everything, so the same seed and mask
 * repeat the same motion, and reordering its calls changes that motion.
 */
package com.mh.xiaomilauncher.depth;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

/**
 * A particles layer of a depth wallpaper: COUNT particles drifting upward from the light parts
 * of the layer's emit mask (anywhere when it has none), drawn with the layer's sprites or as
 * soft dots. Positions are fractions of the view, so the simulation does not depend on its size.
 */
public final class ParticleLayer {
    public static final int COUNT = 40;
    public static final float STEP = 1.0f / 30.0f;

    public final DepthWallpaper.Layer layer;
    public final Random random;
    public final float[] x = new float[COUNT];
    public final float[] y = new float[COUNT];
    public final float[] vx = new float[COUNT];
    public final float[] vy = new float[COUNT];
    public final float[] age = new float[COUNT];
    public final float[] life = new float[COUNT];
    public final float[] size = new float[COUNT];
    public final int[] sprite = new int[COUNT];
    /** The emit mask of the last draw; new particles start where it is light. */
    public Bitmap emitMask;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final RectF rect = new RectF();

    public ParticleLayer(DepthWallpaper.Layer layer, long seed) {
        this.layer = layer;
        this.random = new Random(seed);
        for (int i = 0; i < COUNT; i++) {
            // emitMask is still null here, so the first particles can appear anywhere.
            spawn(i);
            // Spread the first ages so the particles don't all start together.
            age[i] = random.nextFloat() * life[i];
        }
    }

    public final void spawn(int i) {
        float px = random.nextFloat();
        float py = random.nextFloat();
        Bitmap mask = emitMask;
        // Pixels of a hardware bitmap cannot be read; such a mask is not used.
        if (mask != null && !mask.isRecycled() && mask.getConfig() != Bitmap.Config.HARDWARE) {
            // Up to eight tries for a point where the mask is light.
            for (int tries = 0; tries < 8; tries++) {
                // Sampling clamps to the last pixel, so px near 1 stays inside the mask.
                int pixel = mask.getPixel(Math.min(mask.getWidth() - 1, (int) (px * mask.getWidth())),
                        Math.min(mask.getHeight() - 1, (int) (py * mask.getHeight())));
                // Light means alpha above 127 and a channel sum above 381, an average above 127.
                // After eight misses, the last point drawn is kept without a check.
                if (Color.alpha(pixel) > 127 && Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) > 381) break;
                px = random.nextFloat();
                py = random.nextFloat();
            }
        }
        x[i] = px;
        y[i] = py;
        // Speeds are in view fractions per second: sideways within ±0.01 and upward 0.01 to 0.04.
        // A particle therefore rises at most about a third of the height in its longest 8 s life.
        vx[i] = (random.nextFloat() - 0.5f) * 0.02f;
        vy[i] = -(0.01f + random.nextFloat() * 0.03f);
        age[i] = 0.0f;
        // Life is 3 to 8 s and the size factor 0.5 to 1.5; a sprite index of -1 means a dot.
        life[i] = 3.0f + random.nextFloat() * 5.0f;
        size[i] = 0.5f + random.nextFloat();
        Bitmap[] sprites = layer.sprites;
        sprite[i] = sprites != null && sprites.length > 0 ? random.nextInt(sprites.length) : -1;
    }

    /** Advances every particle by steps fixed steps; spent ones start again. */
    public final void step(int steps) {
        for (int s = 0; s < steps; s++) {
            for (int i = 0; i < COUNT; i++) {
                age[i] += STEP;
                // A respawned particle starts at age 0 and does not move on that step. Particles
                // that drift off the view are replaced only when their life ends.
                if (age[i] >= life[i]) {
                    spawn(i);
                    continue;
                }
                x[i] += vx[i] * STEP;
                y[i] += vy[i] * STEP;
            }
        }
    }

    public final void draw(Canvas canvas, Bitmap mask, int w, int h, float density, float weight) {
        // The mask is stored before the weight check, so spawns follow it even while the layer is
        // faded out.
        this.emitMask = mask;
        if (weight <= 0.001f) return;
        Bitmap[] sprites = layer.sprites;
        for (int i = 0; i < COUNT; i++) {
            float t = age[i] / life[i];
            // Fade in over the first fifth of the life, out over the last third.
            float a = Math.min(Math.min(1.0f, t / 0.2f), Math.min(1.0f, (1.0f - t) / 0.33f)) * weight;
            if (a <= 0.003f) continue;
            float px = x[i] * w;
            float py = y[i] * h;
            // Size 1 at density 3 gives a 9 px dot radius; a sprite fills a square four radii
            // wide, here 36 px.
            float r = size[i] * 3.0f * density;
            paint.setAlpha(Math.round(a * 255.0f));
            if (sprite[i] >= 0 && sprites != null && sprite[i] < sprites.length && sprites[sprite[i]] != null
                    && !sprites[sprite[i]].isRecycled()) {
                rect.set(px - r * 2.0f, py - r * 2.0f, px + r * 2.0f, py + r * 2.0f);
                canvas.drawBitmap(sprites[sprite[i]], null, rect, paint);
            } else {
                // setColor replaces the alpha set above, so the fade is put back into the colour.
                paint.setColor(Color.argb(Math.round(a * 255.0f), 255, 255, 255));
                canvas.drawCircle(px, py, r, paint);
            }
        }
    }
}
