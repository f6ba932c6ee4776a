/*
 * Base class of a wallpaper event particle: the layer fills the timing and look fields, init sets
 * position and velocity, and draw renders it at a given age; fade gives the opacity envelope over
 * that age.
 */
package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.depth.EventLayer;

/**
 * One piece of a depth wallpaper's timed event. The layer sets startTime, alpha, color and size
 * (0.4..2), then init places it; it lives lifetime seconds of layer time and draw gets its age.
 */
public abstract class EventParticle {
    public float startTime;
    public float lifetime = 1.0f;
    public float alpha;
    public int color;
    public float size;
    public float x;
    public float y;
    public float vx;
    public float vy;

    public abstract void init(EventLayer layer);

    public abstract void draw(Canvas canvas, EventLayer layer, float age);

    /** Fades in over the first 15% of the life and out over the last 30%. */
    public final float fade(float age) {
        // The 0.001 floor keeps a zero or negative lifetime from dividing by zero.
        float t = age / Math.max(0.001f, lifetime);
        if (t < 0.0f || t > 1.0f) return 0.0f;
        float in = Math.min(1.0f, t / 0.15f);
        float out = Math.min(1.0f, (1.0f - t) / 0.3f);
        // Example: lifetime 2 and age 0.15 give t 0.075, in 0.5, out 1, so 0.5; in mid-life both
        // reach 1.
        return Math.min(in, out);
    }
}
