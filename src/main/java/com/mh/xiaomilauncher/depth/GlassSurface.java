/*
 * Simulates a fogged-glass layer as a grid of coverage values and a list of water drops. The grid
 * has 108 columns and as many rows as the aspect ratio gives, and every cell starts at 1 (fully
 * covered). wipe and markCoverage only ever lower cells, while update raises them again at the
 * touch refill rate and then spawns, slides, merges, sheds and culls drops. Each coverage change
 * sets needsRedraw and increments version. update places and culls drops by originX, originY,
 * viewWidth and viewHeight, so those should describe the current visible region before it runs.
 */
package com.mh.xiaomilauncher.depth;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

import unnamed.Drop;
import unnamed.StringUtil;

/** State for the glass effect: coverage mask, drops and render cache. */
public final class GlassSurface {
    private static final int COLS = 108;

    public final DepthWallpaper.Glass glass;
    public final String cacheKey;
    public final int width;
    public final int height;
    public final Random random;
    public float scale = 1f;
    public Bitmap glassBitmap;
    public BitmapShader dropShader;
    public BitmapShader coatShader;

    public final ArrayList drops = new ArrayList<>();
    public double lastSlide = Double.NaN;
    public double lastSpeed;
    public int drawnVersion;
    public float originX;
    public float originY;
    public float viewWidth;
    public float viewHeight;
    public int lastWidth = -1;
    public int lastHeight = -1;
    public float nextDropTime;
    public float elapsed;
    public boolean needsRedraw;
    public int version;
    public final int rows;
    public final float[] coverage;
    public RectF bounds;
    public int[] pixels;
    public final Bitmap[] layers = new Bitmap[3];
    // Index of the coat buffer the next backdrop render writes into.
    public int tileCount;
    public int cachedWidth = -1;
    public int cachedHeight = -1;
    public Bitmap glassTemp;
    public Bitmap tempBitmap;
    public Bitmap dropBitmap;
    public Bitmap coatBitmap;
    public final Paint dropPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint coatPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GlassSurface(DepthWallpaper.Glass glass, String cacheKey, long seed, int width, int height) {
        this.glass = glass;
        this.cacheKey = cacheKey;
        this.width = width;
        this.height = height;
        // Rows keep cells roughly square: for a 1080x2400 surface, 108*2400/1080 gives 240 rows,
        // and max(1) keeps at least one row on very wide surfaces.
        rows = Math.max(1, Math.round(COLS * height / (float) width));
        coverage = new float[COLS * rows];
        Arrays.fill(coverage, 1f);
        // The seed is mixed deterministically, so the same seed replays the same drop sequence.
        random = new Random(seed * 7919L + 17L);
        // The view region defaults to the whole surface until the caller moves it.
        viewWidth = width;
        viewHeight = height;
    }

    /** Wipe away coverage by a moving touch position. */
    public final void wipe(float fromX, float fromY, float toX, float toY) {
        if (glass.touch == null || !glass.touch.wipe) {
            return;
        }
        // Touch size is a fraction of width, so 0.05 on a 1080 px surface gives a 54 px radius,
        // and floor 0 lets the centre clear completely.
        float radius = glass.touch.size * width;
        markCoverage(fromX, fromY, toX, toY, radius, 0f);

        /* Dragging the finger across the glass sweeps drops along its path too. */
        float dx = toX - fromX;
        float dy = toY - fromY;
        float segment = dx * dx + dy * dy;
        // Walking backwards lets remove(i) run without shifting entries not yet visited.
        for (int i = drops.size() - 1; i >= 0; i--) {
            Drop drop = (Drop) drops.get(i);
            // t projects the drop onto the swipe segment, clamped to its ends, and a zero-length
            // tap uses the start point.
            float t = segment > 0f
                    ? Math.min(1f, Math.max(0f, ((drop.x - fromX) * dx + (drop.y - fromY) * dy) / segment))
                    : 0f;
            if (Math.hypot(drop.x - (fromX + dx * t), drop.y - (fromY + dy * t))
                    <= drop.radius * 0.5f + radius * 0.9f) {
                drops.remove(i);
            }
        }
    }

    /**
     * Lowers each cell whose centre lies within radius of segment ab, never below floor and never
     * raising a cell.
     */
    public final void markCoverage(float ax, float ay, float bx, float by, float radius, float floor) {
        if (!glass.hasCoat()) {
            return;
        }
        // The capsule's bounding box becomes clamped cell indices, so only nearby cells are
        // tested.
        float cellWidth = width / (float) COLS;
        float cellHeight = height / (float) rows;
        int minX = Math.max(0, (int) Math.floor((Math.min(ax, bx) - radius) / cellWidth));
        int maxX = Math.min(COLS - 1, (int) Math.ceil((Math.max(ax, bx) + radius) / cellWidth));
        int minY = Math.max(0, (int) Math.floor((Math.min(ay, by) - radius) / cellHeight));
        int maxY = Math.min(rows - 1, (int) Math.ceil((Math.max(ay, by) + radius) / cellHeight));
        boolean changed = false;
        float segment = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
        for (int cy = minY; cy <= maxY; cy++) {
            for (int cx = minX; cx <= maxX; cx++) {
                float sampleX = (cx + 0.5f) * cellWidth;
                float sampleY = (cy + 0.5f) * cellHeight;
                float t = segment > 0f
                        ? Math.min(1f, Math.max(0f, ((sampleX - ax) * (bx - ax) + (sampleY - ay) * (by - ay)) / segment))
                        : 0f;
                float dist = (float) Math.hypot(sampleX - (ax + (bx - ax) * t), sampleY - (ay + (by - ay) * t));
                if (dist >= radius) {
                    continue;
                }
                // Smoothstep from 55% of radius out to radius: with radius 100 and dist 77.5,
                // (77.5-55)/45 = 0.5 stays 0.5, so with floor 0.2 the cell becomes 0.6. Cells
                // inside 55% drop straight to floor.
                float apply = Math.max(0f, Math.min(1f, (dist - radius * 0.55f) / (radius * 0.45f)));
                apply = apply * apply * (3f - 2f * apply);
                float next = floor + apply * (1f - floor);
                int index = cy * COLS + cx;
                if (next < coverage[index]) {
                    coverage[index] = next;
                    changed = true;
                }
            }
        }
        // Redraw and version move only when some cell actually dropped.
        if (changed) {
            needsRedraw = true;
            version++;
        }
    }

    public final void update(float dt, float slideX, float slideY) {
        elapsed += dt;

        // Refill runs only while needsRedraw is set, and clears it once every cell is back to 1.
        // Refill is seconds from 0 to 1, so refill 4 with dt 0.016 adds 0.004 per frame.
        if (needsRedraw) {
            boolean pending = false;
            DepthWallpaper.GlassTouch touch = glass.touch;
            float refill = touch != null && touch.refill > 0f ? touch.refill : 0f;
            if (refill > 0f) {
                float rate = dt / refill;
                for (int i = 0; i < coverage.length; i++) {
                    if (coverage[i] < 1f) {
                        coverage[i] = Math.min(1f, coverage[i] + rate);
                        pending |= coverage[i] < 1f;
                    }
                }
                needsRedraw = pending;
                version++;
            }
        }

        if (!glass.hasDrops()) {
            return;
        }

        DepthWallpaper.GlassDrops settings = glass.drops;
        // Drops smaller than flow, 55% of the base radius, never slide.
        float radius = settings.size * width;
        float flow = radius * 0.55f;

        // The spawn accumulator scales with aspect ratio, rate, dt and scale, jittered by 0.5 to
        // 1.5, and each whole unit spawns one drop. With height/width 2.2222223, rate 3, dt 0.1
        // and scale 1 it adds 0.3 times the jitter.
        float spawnRate = height / (float) width / 2.2222223f * (settings.rate * dt) * scale;
        nextDropTime += spawnRate * (0.5f + random.nextFloat());
        while (nextDropTime >= 1f) {
            Drop drop = new Drop();
            drop.x = originX + random.nextFloat() * viewWidth;
            drop.y = originY + random.nextFloat() * viewHeight;
            float r = settings.size * width;
            // Raising to 1.6 skews t toward 0.
            float t = (float) Math.pow(random.nextFloat(), 1.6);
            drop.radius = StringUtil.blend(t, 0.85f, 0.15f, r);
            // Lifetime is 25 to 55 s, and the first rest before sliding is 0.3 to 2.3 s.
            drop.lifetime = 25f + random.nextFloat() * 30f;
            drop.restTime = 0.3f + random.nextFloat() * 2f;
            drop.phase = random.nextFloat() * (float) Math.PI * 2f;
            drops.add(drop);
            nextDropTime -= 1f;
        }

        // Spawned children and removals are deferred so the list is not changed while indexed, and
        // removed drops are skipped for the rest of the pass.
        ArrayList additions = new ArrayList();
        HashSet removals = new HashSet();
        for (int i = 0; i < drops.size(); i++) {
            Drop drop = (Drop) drops.get(i);
            if (removals.contains(drop)) {
                continue;
            }
            drop.age += dt;

            float slideLimit = settings.slide;
            if (drop.radius >= flow && slideLimit > 0f) {
                if (!drop.sliding) {
                    drop.restTime -= dt;
                    if (drop.restTime <= 0f) {
                        drop.sliding = true;
                        // -log(1 - u*0.999) is an exponential sample capped near 6.9, because the
                        // argument never falls below 0.001.
                        drop.slideTime = StringUtil.blend(slideLimit, 1.6f, 0.4f,
                                (float) -Math.log(1.0 - random.nextFloat() * 0.999));
                    }
                }
                if (drop.sliding) {
                    // round measures how far the radius exceeds flow relative to the base radius,
                    // capped at 1.6.
                    float round = Math.min(1.6f, (drop.radius - flow) / Math.max(0.000001f, radius - flow));
                    float amount = StringUtil.blend(round, 0.45f, 0.12f, slideLimit * width);
                    /* Winding gravity: the fall direction arcs left or right. */
                    float sway = (float) Math.sin(elapsed * 2.3f + drop.phase) * 0.28f;
                    float swayCos = (float) Math.cos((double) sway);
                    float swaySin = (float) Math.sin((double) sway);
                    float moveX = amount * dt * (slideX * swayCos - slideY * swaySin);
                    float moveY = amount * dt * (slideX * swaySin + slideY * swayCos);
                    float fromX = drop.x;
                    float fromY = drop.y;
                    drop.x += moveX;
                    drop.y += moveY;
                    drop.trailDistance += amount * dt;

                    // A sliding drop clears glass within 1.25 times its radius, down to 0.2.
                    markCoverage(drop.x, drop.y, drop.x, drop.y, 1.25f * drop.radius, 0.2f);

                    // Every 0.9 radius of travel a child is left at the previous position and the
                    // parent loses area: radius 10 with trail 2.4 gives sqrt(100 - 4.032) ≈ 9.80.
                    if (settings.trails && drop.trailDistance >= drop.radius * 0.9f) {
                        drop.trailDistance = 0f;
                        float trail = drop.radius * (0.16f + random.nextFloat() * 0.16f);
                        drop.radius = (float) Math.sqrt(Math.max(0f, drop.radius * drop.radius - trail * trail * 0.7f));
                        Drop child = new Drop();
                        child.x = fromX;
                        child.y = fromY;
                        child.radius = trail;
                        child.lifetime = 15f + random.nextFloat() * 20f;
                        // The huge rest time keeps the child from starting to slide.
                        child.restTime = 1000000000F;
                        additions.add(child);
                    }

                    // Overlapping drops are absorbed with their areas added, so 6 and 8 give 10,
                    // capped at 1.6 times the base radius.
                    for (int other = 0; other < drops.size(); other++) {
                        Drop droplet = (Drop) drops.get(other);
                        if (droplet == drop || removals.contains(droplet)) {
                            continue;
                        }
                        float dx = droplet.x - drop.x;
                        float dy = droplet.y - drop.y;
                        float touching = drop.radius + droplet.radius * 0.5f;
                        if (dx * dx + dy * dy < touching * touching) {
                            drop.radius = Math.min(radius * 1.6f,
                                    (float) Math.sqrt(drop.radius * drop.radius + droplet.radius * droplet.radius));
                            removals.add(droplet);
                        }
                    }

                    drop.slideTime -= dt;
                    // The next rest is longer when slide is low, since stick = 1 - slide scales
                    // the pause.
                    if (drop.slideTime <= 0f || drop.radius < flow) {
                        drop.sliding = false;
                        float pause = (float) -Math.log(1.0 - random.nextFloat() * 0.999);
                        float stick = 1f - slideLimit;
                        drop.restTime = pause * (0.2f + 1.5f * stick);
                    }
                }
            } else if (drop.age > drop.lifetime) {
                /* Evaporate: shrink steadily once the lifetime is over. */
                drop.radius -= dt * radius * 0.06f;
            }

            // Drops die below 0.4 px or once more than two radii outside the view.
            boolean dies = drop.radius < 0.4f
                    || drop.x < originX - drop.radius * 2f
                    || drop.y < originY - drop.radius * 2f
                    || drop.x > originX + viewWidth + drop.radius * 2f
                    || drop.y > originY + viewHeight + drop.radius * 2f;
            if (dies) {
                removals.add(drop);
            }
        }

        if (!removals.isEmpty()) {
            ArrayList kept = new ArrayList(drops.size());
            for (Object item : drops) {
                Drop drop = (Drop) item;
                if (!removals.contains(drop)) {
                    kept.add(drop);
                }
            }
            drops.clear();
            drops.addAll(kept);
        }
        // Children join after culling, so they are first processed next update.
        drops.addAll(additions);
        // Excess is trimmed from the front, where the oldest drops sit, skipping sliding drops.
        // The list can stay above max if only sliding drops remain.
        if (drops.size() > settings.max) {
            int excess = drops.size() - settings.max;
            for (int i = 0; i < drops.size() && excess > 0; ) {
                Drop drop = (Drop) drops.get(i);
                if (drop.sliding) {
                    i++;
                } else {
                    drops.remove(i);
                    excess--;
                }
            }
        }
    }

}
