/*
 * Keeps the firing schedule and the live effects of one events layer. scheduleNext draws
 * exponential waits from the positive rates summed once into totalRate. draw fades the whole group
 * by weight and hands each EventParticle the layer itself with its age. A fixed seed makes the
 * timing repeat.
 */
package com.mh.xiaomilauncher.depth;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

import unnamed.EventParticle;

/**
 * An events layer of a depth wallpaper: its types fire at random times (rate is events per minute,
 * summed over the types), each firing puts an effect on screen for its lifetime. time is the
 * layer's own clock in seconds; width, height and density are those of the view drawn into.
 */
public final class EventLayer {
    public final DepthWallpaper.EventType[] types;
    public final ArrayList<EventParticle> particles = new ArrayList<>();
    public final float totalRate;
    public float rateScale = 1.0f;
    public float nextAt = -1.0f;
    public float time;
    public final Random random;
    /** Names and times of the events fired since the last frame, for the sound pass. */
    public final ArrayList<String> firedNames = new ArrayList<>();
    public final ArrayList<Float> firedTimes = new ArrayList<>();
    public float width = 1.0f;
    public float height = 1.0f;
    public float density = 1.0f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EventLayer(DepthWallpaper.EventType[] events, long seed) {
        // A null array becomes empty, so totalRate is 0 and scheduleNext always leaves nextAt at
        // -1.
        this.types = events != null ? events : new DepthWallpaper.EventType[0];
        float total = 0.0f;
        for (DepthWallpaper.EventType t : this.types) {
            if (t != null && t.rate > 0.0f) total += t.rate;
        }
        this.totalRate = total;
        this.random = new Random(seed);
    }

    /** The shared paint, reset to a plain fill. */
    public final Paint paint() {
        // One paint serves every caller, so each gets it reset and must set its own colour and
        // alpha again.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    public final float randomBetween(float from, float to) {
        return from + random.nextFloat() * (to - from);
    }

    /** Picks the next firing time: waits are exponential, on average 60 / (rate * scale) s. */
    public final void scheduleNext() {
        float perSecond = totalRate * rateScale / 60.0f;
        if (perSecond <= 0.0f) {
            nextAt = -1.0f;
            return;
        }
        float u = random.nextFloat();
        // u * 0.999 keeps the log's argument at 0.001 or more, which caps a wait near 6.9 /
        // perSecond. At 6 events a minute perSecond is 0.1: u = 0.5 gives about 6.9 s, and the
        // longest wait is about 69 s.
        nextAt = time + (float) (-Math.log(1.0 - u * 0.999)) / perSecond;
    }

    /** Draws the live effects at their age in layer time, faded by weight (time-of-day). */
    public final void draw(Canvas canvas, int w, int h, float density, float weight) {
        // Size and density are stored before the weight check, so they stay current even on frames
        // where nothing is drawn.
        this.width = w;
        this.height = h;
        this.density = density;
        if (weight <= 0.001f) return;
        // Only a partial fade needs an offscreen layer, which fades all effects together (weight
        // 0.5 gives alpha 128). Otherwise a plain save keeps restoreToCount balanced.
        int saved = weight < 0.999f ? canvas.saveLayerAlpha(0, 0, w, h, Math.round(weight * 255.0f)) : canvas.save();
        for (int i = 0; i < particles.size(); i++) {
            EventParticle p = particles.get(i);
            p.draw(canvas, this, time - p.startTime);
        }
        canvas.restoreToCount(saved);
    }
}
