/*
 * Draws a layered depth wallpaper and keeps it animated. setWallpaper builds a key from the
 * descriptor's layer files and either reuses the loaded bitmaps or queues a decode on
 * loadExecutor, tagged with the current generation. onDraw hands a canvas to drawFrame, which does
 * most of the work in a fixed order: it advances an animation clock, steps particle and event
 * layers, starts or stops the tilt sensor, updates glass surfaces, loads time-of-day image
 * versions, renders the scene, queues a next-minute render, draws glass over a backdrop from
 * renderBackdrop, and then reposts redrawTask. renderState, layerState, glassRenderer and
 * frameCache are shared by these steps, and the worker tasks receive generation and version
 * numbers.
 */
package com.mh.xiaomilauncher.depth;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.RecordingCanvas;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.TimeOfDay;
import unnamed.SwitchRunnable;
import unnamed.FolderLoadTask;
import unnamed.TimeCache;
import unnamed.HashUtil;
import unnamed.DownloadTaskHolder;
import unnamed.SnowParticle;
import unnamed.EventNames;
import unnamed.LeafParticle;
import unnamed.PetalParticle;
import unnamed.EventParticle;
import unnamed.DustParticle;
import unnamed.ExecutorFactory;
import unnamed.BranchingStrokeEffect;
import unnamed.FlameParticle;
import unnamed.SparkleParticle;
import unnamed.ParallaxController;
import unnamed.StringUtil;
import unnamed.StarParticle;
import unnamed.BackgroundRenderTask;
import unnamed.ReceiverRegistrar;
import unnamed.DefaultParticle;
import unnamed.SyncTask;
import unnamed.WallpaperTask;
import unnamed.RenderTask;
import unnamed.SoundCallback;
import unnamed.ThreadNamer;
import unnamed.ViewTaskRunnable;
import unnamed.TaskRunnable3;
import unnamed.CachedFrame;
import unnamed.TimeTickReceiver;
import unnamed.TransformMatrix;
import unnamed.DateFormatter;

/**
 * Draws a depth wallpaper's layer stack.
 */
public class DepthWallpaperView extends View {

    // Single-thread lane for bitmap loading.
    public static final ThreadPoolExecutor loadExecutor = ExecutorFactory.create(1, null);
    // Single-thread lane for backdrop renders and bitmap downscales.
    public static final ThreadPoolExecutor workerExecutor = ExecutorFactory.create(1, new ThreadNamer((byte) 0));
    // Separate lane for the next-minute lookahead render.
    public static final ThreadPoolExecutor backgroundExecutor = ExecutorFactory.create(1, new ThreadNamer((byte) 1));

    /**
     * Counter that renderBackdrop increments for each backdrop it starts. The new value is stored
     * in CachedFrame.version or handed to the RenderTask, and drawFrame passes frame.version on to
     * drawGlass.
     */
    public int frameVersion;
    /**
     * lastTime, lastMinute, animating, lastTimeState and lastOffsets are written near the end of
     * each drawFrame call. touchParallax reads lastOffsets to tell whether the last frame used the
     * 1.06 parting zoom.
     */
    public Calendar lastTime;
    public long lastMinute;
    public boolean animating;
    public TimeOfDay lastTimeState;
    public float[] lastOffsets;
    /**
     * Per-layer offsets handed to touch handling through touchParallax. Clearing the wallpaper
     * sets this to null.
     */
    public float[] layerOffsets;
    public String lastTimeText;
    public boolean use24Hour;
    /**
     * Only gates the idle dimming in drawFrame. When false, idleFade returns to 1 on the next
     * hardware frame.
     */
    public boolean dim;
    /**
     * While true, drawFrame stops the tilt sensor and does not repost redrawTask, and onDraw draws
     * the RenderNode through a compositing layer.
     */
    public boolean covered;
    public RenderNode renderNode;
    /**
     * Cleared on every hardware-accelerated drawFrame. setCovered reads it to decide whether it
     * must redraw when the view is uncovered.
     */
    public boolean renderDirty;
    public boolean swiping;
    /**
     * System.nanoTime of the previous hardware frame. 0 means there was none, so the first frame
     * advances the clock by 0.
     */
    public long lastFrameNanos;
    public DepthWallpaper wallpaper;
    /**
     * Decoded bitmaps, one per layer index. This is the same array that drawScene temporarily
     * fills with downscaled copies, so its entries can change for the length of a scene pass.
     */
    public Bitmap[] layerBitmaps;
    /**
     * Key built by setWallpaper from the id, the version and every layer file name. A matching key
     * lets a new descriptor reuse the loaded bitmaps.
     */
    public String wallpaperKey;
    // Bumped each time a new wallpaper is set so a late load of an older one is ignored.
    public int generation;
    public boolean receiverRegistered;
    /**
     * tintEnabled together with dragging turns on the parting effect in drawFrame. tintAlpha is
     * the alpha of the black wash drawn over each frame, from 0 to 153.
     */
    public boolean tintEnabled;
    public boolean dragging;
    public int tintAlpha;
    /**
     * Reused per-layer x offsets for the parting effect, sized to the layer count. swipeProgress
     * is clamped to 0..1, and 0.5 gives no offset.
     */
    public float[] partingOffsets;
    public float swipeProgress = 0.5F;
    public final DepthViewRef viewRef = new DepthViewRef(this);
    public final RenderState renderState = new RenderState();
    public final LayerState layerState = new LayerState();
    public final GlassRenderer glassRenderer = new GlassRenderer();
    /**
     * CachedFrame per layer index passed to renderBackdrop. drawFrame always uses index -1 for the
     * shared backdrop.
     */
    public final SparseArray frameCache = new SparseArray<>();
    public final DepthViewRef glassRef = new DepthViewRef(this);
    public final TimeCache timeCache = new TimeCache();
    /**
     * Versions whose bitmaps are queued on loadExecutor. HashSet.add returns false while a version
     * is present, so drawFrame queues each one only once.
     */
    public final HashSet pendingVersions = new HashSet<>();
    /**
     * NaN means no stroke is in progress. ACTION_MOVE starts one from the current point if no
     * ACTION_DOWN was seen.
     */
    public float touchLastX = Float.NaN;
    public float touchLastY = Float.NaN;
    public final int[] location = new int[2];
    public boolean animate = true;
    /**
     * lastInteractionMillis is compared against idleTimeoutMillis to start dimming, and
     * onWindowVisibilityChanged resets it.
     */
    public long idleTimeoutMillis = 5000L;
    public long lastInteractionMillis = SystemClock.uptimeMillis();
    /**
     * Scaled animation time in nanoseconds. It starts at 1 and only grows, so a stored time never
     * equals the 0 that layerState.lastStepAt uses to mean "no previous step".
     */
    public long animationClock = 1L;
    // Brightness while idle (1 = full); ramps down over 1.5 s after the timeout.
    public float idleFade = 1.0F;
    /**
     * False once idleFade reaches 0. That switches off particle, sprite and glass animation and
     * the timed reschedule.
     */
    public boolean fadeActive = true;
    /**
     * Minute index at which use24Hour was last read. -1 forces a read on the first frame.
     */
    public long lastMinuteKey = -1L;
    /**
     * Minute index for which the next-minute render was last considered. -1 lets the first
     * qualifying frame do it.
     */
    public long lastRenderMinute = -1L;
    public final TimeTickReceiver timeTickReceiver = new TimeTickReceiver(this, (byte) 2);
    // Downscaled copies of layer bitmaps, keyed by the source bitmap.
    public final WeakHashMap scaledBitmaps = new WeakHashMap<>();
    /**
     * Bitmaps with a downscale queued on workerExecutor. scaledFor queues a source only while it
     * is absent from this set.
     */
    public final HashSet pendingScales = new HashSet<>();
    /**
     * Runnable that drawFrame posts with a delay to get the next frame. It is removed before every
     * repost, when animation is turned off and when the view becomes covered, so at most one stays
     * pending.
     */
    public final Runnable redrawTask = new ViewTaskRunnable(this, (byte) 18);
    public final ParallaxController parallaxController = new ParallaxController(this);
    /**
     * Set through setParallaxAllowed. isTiltEnabled returns false while this is false.
     */
    public boolean parallaxAllowed = true;

    public DepthWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // drawFrame plays event sounds through layerState.soundTarget. It reads the view back from
        // this reference and checks that view's id, visibility and animate flag.
        this.layerState.soundTarget = new DepthViewRef(this);
    }

    public DepthWallpaperView(Context context) {
        super(context);
        this.layerState.soundTarget = new DepthViewRef(this);
    }

    /**
     * Sets the wallpaper; null clears it and hides the view.
     */
    public final void setWallpaper(DepthWallpaper wallpaper) {
        // Refreshes the show_time preference on every call, before the null check, so clearing the
        // wallpaper also picks it up.
        loadTimePreference();
        if (wallpaper == null) {
            this.wallpaper = null;
            layerBitmaps = null;
            wallpaperKey = null;
            // Drops every cached frame so nothing from the previous wallpaper can be drawn or
            // reused by the next-minute lookahead.
            RenderState state = this.renderState;
            state.minuteFrame = null;
            state.minuteCache = null;
            state.nextMinuteFrame = null;
            state.nextMinuteCache = null;
            state.staticFrame = null;
            state.staticCache = null;
            state.overlayFrame = null;
            state.overlayCache = null;
            lastRenderMinute = -1L;
            // A null fingerprint makes drawFrame rebuild particle and event layers, with fresh
            // seeds and step timing, once a wallpaper is set again.
            LayerState layers = this.layerState;
            layers.eventLayers.clear();
            layers.particleLayers.clear();
            layers.fingerprint = null;
            layers.lastStepAt = 0L;
            layers.stepRemainder = 0.0F;
            glassRenderer.glassLayers.clear();
            frameCache.clear();
            scaledBitmaps.clear();
            layerOffsets = null;
            // Incrementing here makes any decode still running for the previous wallpaper carry an
            // older generation.
            generation++;
            setVisibility(GONE);
            return;
        }

        // Identify the wallpaper by its id, version and the files of every layer.
        StringBuilder kb = new StringBuilder(String.valueOf(wallpaper.id));
        kb.append(':');
        kb.append(wallpaper.version);
        List<DepthWallpaper.Layer> layers = wallpaper.layers;
        if (layers != null) {
            for (DepthWallpaper.Layer ly : layers) {
                kb.append(':');
                kb.append(ly.file);
                kb.append('|');
                kb.append(ly.mask_file);
                kb.append('|');
                kb.append(ly.emit_mask_file);
                kb.append('|');
                DepthWallpaper.Motion motion = ly.motion;
                // A null motion or file field appends the text "null". For example, id 7, version
                // 2 and one layer whose file is bg.png, with every other field null and no
                // versions, gives 7:2:bg.png|null|null|null|null|null|null| .
                kb.append(motion != null ? motion.mask_file : null);
                kb.append('|');
                kb.append(ly.sprite_files);
                kb.append('|');
                kb.append(ly.coat_file);
                kb.append('|');
                kb.append(ly.haze_file);
                kb.append('|');
                String versionFiles;
                // A null list and an empty list both give "", so they produce the same key. A null
                // Version contributes "null," to the list.
                if (ly.versions == null) {
                    versionFiles = "";
                } else {
                    StringBuilder vb = new StringBuilder();
                    for (DepthWallpaper.Version version : ly.versions) {
                        vb.append(version != null ? version.file : null);
                        vb.append(',');
                    }
                    versionFiles = vb.toString();
                }
                kb.append(versionFiles);
            }
        }
        String newKey = kb.toString();

        // Reuse needs bitmaps already in memory. If layerBitmaps is still null, a matching key
        // still queues a new decode.
        if (newKey.equals(wallpaperKey) && layerBitmaps != null) {
            // Same files: keep the bitmaps in memory and carry over what the new descriptor lacks.
            DepthWallpaper old = this.wallpaper;
            // Sprites and version bitmaps are copied only by position and only when the layer
            // counts match. A version's bitmap and shownAt are carried over only when both version
            // lists have the same size and the new entry has no bitmap of its own.
            if (old != wallpaper && old != null) {
                List<DepthWallpaper.Layer> oldLayers = old.layers;
                if (oldLayers != null && wallpaper.layers != null && oldLayers.size() == wallpaper.layers.size()) {
                    for (int j = 0; j < wallpaper.layers.size(); j++) {
                        if (wallpaper.layers.get(j).sprites == null) {
                            wallpaper.layers.get(j).sprites = old.layers.get(j).sprites;
                        }
                        List<DepthWallpaper.Version> nv = wallpaper.layers.get(j).versions;
                        List<DepthWallpaper.Version> ov = old.layers.get(j).versions;
                        if (nv != null && ov != null && nv.size() == ov.size()) {
                            for (int k = 0; k < nv.size(); k++) {
                                if (nv.get(k) != null && ov.get(k) != null && nv.get(k).bmp == null) {
                                    nv.get(k).bmp = ov.get(k).bmp;
                                    nv.get(k).shownAt = ov.get(k).shownAt;
                                }
                            }
                        }
                    }
                }
            }
            // The new descriptor takes over at once and the view is redrawn with the existing
            // bitmaps.
            this.wallpaper = wallpaper;
            setVisibility(VISIBLE);
            invalidate();
            return;
        }
        // New image set: decode off the UI thread, tagged with a new generation.
        int gen = ++generation;
        int[] cap = BitmapLoader.loadSizes(getContext().getApplicationContext());
        loadExecutor.execute(new WallpaperTask(this, wallpaper, cap, gen, newKey));
    }

    /**
     * Draws one frame and advances all time-based state. Clock, particle stepping, sensor start,
     * glass updates, version loading, backdrop re-renders and the reposting of redrawTask happen
     * only when the canvas is hardware accelerated. A software canvas gets a still render at the
     * current clock.
     */
    public final void drawFrame(Canvas canvas) {
        Runnable tick = this.redrawTask;
        GlassRenderer glassRenderer = this.glassRenderer;
        LayerState layerState = this.layerState;
        ParallaxController pc = this.parallaxController;
        RenderState renderState = this.renderState;

        long frameStartedAt = SystemClock.uptimeMillis();
        if (canvas.isHardwareAccelerated()) {
            renderDirty = false;
        }
        // hasContent is true exactly when the canvas is hardware accelerated. Every
        // state-advancing step below is gated on it.
        boolean hasContent = canvas.isHardwareAccelerated();

        long animationTime;
        if (animate) {
            if (hasContent) {
                long nowNanos = System.nanoTime();
                long lastNanos = this.lastFrameNanos;
                long dtNanos;
                if (lastNanos == 0L) {
                    dtNanos = 0L;
                } else {
                    // The frame gap is clamped to 0..100 ms, so a 250 ms stall advances animation
                    // by only 100 ms and a clock that goes backwards adds nothing.
                    dtNanos = Math.max(0L, Math.min(nowNanos - lastNanos, 100000000L));
                }
                this.lastFrameNanos = nowNanos;
                float fade;
                // Only the hub's own view dims after the idle timeout.
                if (dim && getId() == com.roshan.apps.neon.R.id.depth_wallpaper_view
                        && SystemClock.uptimeMillis() - lastInteractionMillis > idleTimeoutMillis) {
                    // idleFade falls by the frame gap in milliseconds divided by 1500. A 100 ms
                    // frame drops it by about 0.067, and from full it reaches 0 after 1.5 s of
                    // frames.
                    fade = Math.max(0.0F, idleFade - dtNanos / 1E06F / 1500.0F);
                } else {
                    fade = 1.0F;
                }
                idleFade = fade;
                // Animation time advances by the gap scaled by the fade. Motion slows as the view
                // dims and stops once fade is 0. Any frame outside the idle condition sets fade
                // back to 1 at once.
                animationTime = animationClock + (long) (dtNanos * fade);
                animationClock = animationTime;
                fadeActive = fade > 0.0F;
            } else {
                animationTime = animationClock;
            }
        } else {
            // With animation off, time is pinned at 1, so every frame renders the same moment.
            animationTime = 1L;
        }

        boolean particlesEmitted = false;
        // Particle and event state only advances on the hardware canvas.
        if (hasContent) {
            DepthWallpaper current = this.wallpaper;
            HashMap<Integer, ParticleLayer> layerParticles = layerState.particleLayers;
            HashMap<Integer, EventLayer> layerEvents = layerState.eventLayers;
            if (current != null && current.layers != null) {
                // The fingerprint covers only id, version and layer count. A change in any of them
                // discards all particle and event state. Each layer is seeded with index × 31 +
                // layer seed, so layer 2 with seed 5 gets 67.
                String fp = current.id + ":" + current.version + ":" + current.layers.size();
                if (!fp.equals(layerState.fingerprint)) {
                    layerParticles.clear();
                    layerState.fingerprint = fp;
                    layerState.lastStepAt = 0L;
                    layerState.stepRemainder = 0.0F;
                    layerEvents.clear();
                    for (int i = 0; i < current.layers.size(); i++) {
                        DepthWallpaper.Layer ly = current.layers.get(i);
                        if (ly.isParticles()) {
                            layerParticles.put(i, new ParticleLayer(ly, i * 31L + ly.seed));
                        }
                        if (ly.isEvents()) {
                            layerEvents.put(i, new EventLayer(ly.events, i * 31L + ly.seed));
                        }
                    }
                }
                if (!layerParticles.isEmpty() || !layerEvents.isEmpty()) {
                    long lastStepAt = layerState.lastStepAt;
                    // The first frame after a reset only records lastStepAt further down and runs
                    // no steps.
                    if (lastStepAt != 0L) {
                        // Fixed 1/30 s steps, with at most 2 s of catch-up.
                        float acc = Math.min(2.0F, (animationTime - lastStepAt) / 1E09F) + layerState.stepRemainder;
                        int steps = (int) (acc / 0.033333335F);
                        layerState.stepRemainder = acc - steps * 0.033333335F;
                        for (ParticleLayer pl : layerParticles.values()) {
                            pl.step(steps);
                        }
                        for (EventLayer tl : layerEvents.values()) {
                            DepthWallpaper.EventType[] groups = tl.types;
                            ArrayList<EventParticle> parts = tl.particles;
                            float total = tl.totalRate;
                            // A layer with no positive total rate or rate scale does not advance
                            // at all: its time, pieces and schedule stay frozen.
                            if (!(total <= 0.0F) && !(tl.rateScale <= 0.0F)) {
                                // A negative nextAt means no event is scheduled yet.
                                if (tl.nextAt < 0.0F) {
                                    tl.scheduleNext();
                                }
                                for (int s = 0; s < steps; s++) {
                                    tl.time += 0.033333335F;
                                    // Drop pieces that have run their lifetime.
                                    for (int k = parts.size() - 1; k >= 0; k--) {
                                        if (tl.time - parts.get(k).startTime >= parts.get(k).lifetime) {
                                            parts.remove(k);
                                        }
                                    }
                                    // Every event that is due fires within the same step. With 6
                                    // pieces alive an event is skipped, but the next one is still
                                    // scheduled, so the loop always ends.
                                    while (tl.time >= tl.nextAt) {
                                        if (parts.size() < 6) {
                                            // Weighted pick by rate; falls back to the last defined type.
                                            float draw = tl.random.nextFloat() * total;
                                            int pick = -1;
                                            for (int m = 0; m < groups.length; m++) {
                                                DepthWallpaper.EventType t = groups[m];
                                                if (t != null) {
                                                    draw -= t.rate;
                                                    if (draw <= 0.0F) {
                                                        pick = m;
                                                        break;
                                                    }
                                                }
                                            }
                                            // The fallback applies when the draw stays above 0,
                                            // for example if totalRate exceeds the sum of the
                                            // non-null rates. It then uses the highest non-null
                                            // index, or 0.
                                            if (pick < 0) {
                                                pick = groups.length - 1;
                                                while (pick >= 0 && groups[pick] == null) {
                                                    pick--;
                                                }
                                                if (pick < 0) {
                                                    pick = 0;
                                                }
                                            }

                                            DepthWallpaper.EventType t = groups[pick];
                                            // Alpha is the alpha channel of
                                            // DateFormatter.mix(white, color), mapped to 0..1 and
                                            // multiplied by intensity clamped to 0..1. A mixed
                                            // alpha of 255 and intensity 0.5 gives 0.5. The RGB is
                                            // the low 24 bits of the same mix, and size is clamped
                                            // to 0.4..2.
                                            float inten = Math.max(0.0F, Math.min(1.0F, t.intensity));
                                            float alpha = Color.alpha(DateFormatter.mix(0xFFFFFFFF, t.color)) / 255.0F * inten;
                                            int rgb = DateFormatter.mix(0xFFFFFFFF, t.color) & 0xFFFFFF;
                                            float size = Math.max(0.4F, Math.min(2.0F, t.size));

                                            EventParticle p;
                                            // The picked type index alone decides the particle
                                            // class, so a type's position in the list matters.
                                            // Indices above 11 get DefaultParticle. The same index
                                            // selects the name recorded in EventNames.names for
                                            // sound lookup.
                                            switch (pick) {
                                                case 0:
                                                    p = new BranchingStrokeEffect();
                                                    break;
                                                case 1:
                                                    p = new StarParticle();
                                                    break;
                                                case 2:
                                                    p = new SparkParticle();
                                                    break;
                                                case 3:
                                                    p = new SparkleParticle((byte) 2);
                                                    break;
                                                case 4:
                                                    p = new DustParticle();
                                                    break;
                                                case 5:
                                                    p = new SnowParticle();
                                                    break;
                                                case 6:
                                                    p = new FlameParticle();
                                                    break;
                                                case 7:
                                                    p = new BubbleParticle();
                                                    break;
                                                case 8:
                                                    p = new SparkleParticle((byte) 1);
                                                    break;
                                                case 9:
                                                    p = new SparkleParticle((byte) 0);
                                                    break;
                                                case 10:
                                                    p = new LeafParticle();
                                                    break;
                                                case 11:
                                                    p = new PetalParticle();
                                                    break;
                                                default:
                                                    p = new DefaultParticle();
                                                    break;
                                            }
                                            p.startTime = tl.time;
                                            p.alpha = alpha;
                                            p.color = rgb;
                                            p.size = size;
                                            // init receives the event layer only after startTime,
                                            // alpha, color and size are assigned.
                                            p.init(tl);
                                            // The fired names and times are read by the sound loop
                                            // below and cleared at the end of this frame.
                                            tl.firedNames.add(EventNames.names[pick]);
                                            tl.firedTimes.add(Float.valueOf(tl.time));
                                            parts.add(p);
                                        }
                                        tl.scheduleNext();
                                    }
                                }
                            }
                        }
                    }
                    // Sound dispatch for the events fired above; stale entries are dropped.
                    for (Map.Entry<Integer, EventLayer> entry : layerEvents.entrySet()) {
                        EventLayer tl = entry.getValue();
                        ArrayList<String> names = tl.firedNames;
                        ArrayList<Float> times = tl.firedTimes;
                        for (int k = 0; k < names.size(); k++) {
                            // Only events fired within 0.3 s of the layer's current time can play
                            // a sound. After a long catch-up of 60 steps, an event fired at step
                            // 10 is about 1.7 s old and stays silent.
                            if (layerState.soundTarget != null && tl.time - times.get(k) < 0.3F) {
                                DepthViewRef target = layerState.soundTarget;
                                int i = entry.getKey();
                                String ty = names.get(k);
                                DepthWallpaperView view = target.view;
                                DepthWallpaper cur2 = view.wallpaper;
                                // Sounds play only for the view with the depth_wallpaper_view id
                                // while animation is on. The layer index must still exist in the
                                // descriptor, and the view must be attached, shown and in a
                                // visible window.
                                if (view.getId() == com.roshan.apps.neon.R.id.depth_wallpaper_view && view.animate && cur2 != null) {
                                    List<DepthWallpaper.Layer> ely = cur2.layers;
                                    if (ely != null && i < ely.size()) {
                                        Map<String, DepthWallpaper.Sound> effRef = cur2.layers.get(i).sounds;
                                        if (effRef != null && view.isAttachedToWindow() && view.isShown()
                                                && view.getWindowVisibility() == VISIBLE) {
                                            Context dctx = view.getContext();
                                            DepthWallpaper.Sound eff = effRef.get(ty);
                                            SoundCallback callback = new SoundCallback(view);
                                            // The sound must have a file, SoundHolder must finish
                                            // loading, and soundId must map the entry. Otherwise
                                            // nothing is posted.
                                            if (eff != null && eff.file != null && SoundHolder.ensureLoaded(dctx)) {
                                                Integer soundId = SoundHolder.soundId(eff);
                                                if (soundId != null) {
                                                    // The delay is uniform between the minimum
                                                    // (negatives clamped to 0) and the maximum, in
                                                    // milliseconds. With 0.2 and 0.5 it falls between
                                                    // 200 and 500 ms. A maximum below the minimum gives
                                                    // exactly the minimum.
                                                    float minDelay = Math.max(0.0F, eff.delay_min);
                                                    float delay = ((Math.max(minDelay, eff.delay_max) - minDelay)
                                                            * SoundHolder.random.nextFloat() + minDelay) * 1000.0F;
                                                    Context appContext = dctx.getApplicationContext();
                                                    SoundHolder.handler.postDelayed(new SyncTask(callback, appContext,
                                                            soundId, eff, (byte) 2), (long) delay);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        names.clear();
                        times.clear();
                    }
                    // Set even when no step ran, so the fractional time is carried in
                    // stepRemainder and not counted twice.
                    layerState.lastStepAt = animationTime;
                    // True whenever any particle or event layer exists and animation is running,
                    // whether or not anything was emitted this frame. It is narrowed later by
                    // time-of-day weight.
                    particlesEmitted = animate && fadeActive;
                }
            } else {
                // No wallpaper or no layers: all atmosphere state is dropped, as when the
                // wallpaper is cleared.
                layerEvents.clear();
                layerParticles.clear();
                layerState.fingerprint = null;
                layerState.lastStepAt = 0L;
                layerState.stepRemainder = 0.0F;
            }
        }

        boolean spriteAnims = false;
        if (hasContent && animate && fadeActive) {
            DepthWallpaper current = this.wallpaper;
            Bitmap[] alive = layerBitmaps;
            if (current != null) {
                List<DepthWallpaper.Layer> layers = current.layers;
                if (layers != null) {
                    int size = layers.size();
                    for (int i = 0; i < size; i++) {
                        // Stops at the first layer for which CoroutineRoutine.hasPendingLayer
                        // reports true.
                        if (CoroutineRoutine.hasPendingLayer(current.layers.get(i), alive, size, i)) {
                            spriteAnims = true;
                            break;
                        }
                    }
                }
            }
        }
        // The animation clock in seconds, shared with the renderer through renderState and used
        // below for glass stepping.
        double at = animationTime / 1E09;
        renderState.clockSeconds = at;

        int w = getWidth();
        int h = getHeight();

        int saved = canvas.save();
        float[] scaled;
        // The parting effect reads this.wallpaper without a null check. onDraw calls drawFrame
        // only after checking that a wallpaper is set. The 1.06 zoom around the centre is matched
        // in drawScene and touchParallax.
        if (this.tintEnabled && dragging && this.wallpaper.layers != null) {
            float fw = w;
            canvas.scale(1.06F, 1.06F, fw / 2.0F, h / 2.0F);
            // The first layer drawn in the stack moves at 40% of the others.
            float base = (0.5F - swipeProgress) * 2.0F * 0.03F * fw;
            float[] previous = this.partingOffsets;
            // The array is reallocated only when the layer count changes. Every entry is rewritten
            // each frame, and layers not drawn in the stack get 0.
            if (previous == null || previous.length != this.wallpaper.layers.size()) {
                this.partingOffsets = new float[this.wallpaper.layers.size()];
            }
            scaled = this.partingOffsets;
            boolean first = true;
            for (int i = 0; i < scaled.length; i++) {
                if (this.wallpaper.layers.get(i).drawnInStack()) {
                    scaled[i] = first ? base * 0.4F : base;
                    first = false;
                } else {
                    scaled[i] = 0.0F;
                }
            }
        } else {
            scaled = null;
        }

        // Whole minutes since the epoch. The 24-hour setting is read at most once per minute.
        long minute = System.currentTimeMillis() / 60000L;
        if (minute != lastMinuteKey) {
            use24Hour = DateFormat.is24HourFormat(getContext());
            lastMinuteKey = minute;
        }
        boolean tilt = isTiltEnabled();
        boolean hasGlass = GlassRenderer.hasGlass(this.wallpaper);
        // Glass needs the sensor only when some glass layer has tilt on and drops present, and
        // only while animating.
        boolean needGlassLevitating = false;
        if (hasGlass && animate && fadeActive) {
            DepthWallpaper current = this.wallpaper;
            if (current != null && current.layers != null) {
                for (DepthWallpaper.Layer ly : current.layers) {
                    if (ly.isGlass()) {
                        DepthWallpaper.Glass glass = ly.glass;
                        if (glass.tilt && glass.hasDrops()) {
                            needGlassLevitating = true;
                            break;
                        }
                    }
                }
            }
        }
        // Covering stops the sensor through a posted SwitchRunnable. The renderState tilt values
        // then keep whatever the last uncovered frame left.
        if (hasContent && covered) {
            if (pc.listening) {
                SensorManager sm = pc.sensorManager;
                ParallaxController.handler().post(new SwitchRunnable(pc, sm, (byte) 16));
                pc.listening = false;
            }
        } else {
            // Breaking out of this block leaves listening false. With no SensorManager the lookup
            // is retried on the next frame.
            startSensor:
            if (hasContent) {
                // The sensor is stopped when neither tilt parallax nor glass needs it, or when the
                // view is not actually visible.
                if (!tilt && !needGlassLevitating || getWindowVisibility() != VISIBLE || !isShown()) {
                    pc.stop();
                } else {
                    View view = pc.view;
                    if (!pc.listening) {
                        if (pc.sensorManager == null) {
                            SensorManager sm = (SensorManager) view.getContext().getSystemService(Context.SENSOR_SERVICE);
                            pc.sensorManager = sm;
                            if (sm == null) {
                                break startSensor;
                            }
                            // Gravity is preferred, with the accelerometer as fallback. The
                            // manager is cached even when neither sensor exists, so later frames
                            // skip the lookup and never post a start.
                            if ((pc.sensor = sm.getDefaultSensor(Sensor.TYPE_GRAVITY)) == null) {
                                pc.sensor = pc.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                            }
                        }
                        if (pc.sensor != null) {
                            pc.hasReading = false;
                            pc.lastEventTime = 0L;
                            WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
                            int rot;
                            // Display rotation is recorded for the controller. A missing
                            // WindowManager or a RuntimeException from the display falls back to
                            // 0.
                            if (wm != null) {
                                try {
                                    rot = wm.getDefaultDisplay().getRotation();
                                } catch (RuntimeException ignored) {
                                    rot = 0;
                                }
                            } else {
                                rot = 0;
                            }
                            pc.rotation = rot;
                            pc.powerManager = (PowerManager) view.getContext().getSystemService(Context.POWER_SERVICE);
                            pc.listening = true;
                            // Each start increments the controller token and posts the new value
                            // along with the manager and sensor.
                            int token = ++pc.token;
                            SensorManager sm = pc.sensorManager;
                            Sensor sensor = pc.sensor;
                            ParallaxController.handler().post(new FolderLoadTask(pc, sm, sensor, token, (byte) 1));
                        }
                    }
                }
            }
            // Runs on software canvases too, whenever the covered case above does not apply. With
            // tilt off, the renderer sees zero offsets.
            renderState.tiltActive = tilt;
            renderState.tiltX = tilt ? pc.offsetX : 0.0F;
            renderState.tiltY = tilt ? pc.offsetY : 0.0F;
            if (hasContent) {
                pc.lastOffsetX = pc.offsetX;
                pc.lastOffsetY = pc.offsetY;
            }
        }

        boolean fxAnimate = false;
        if (hasGlass && hasContent) {
            // The glass tilt is gravity's direction as a unit vector. Gravity 3, 4 gives length 5
            // and direction 0.6, 0.8. Without the sensor the direction points straight down, 0, 1.
            if (needGlassLevitating && pc.listening) {
                float gx = pc.gravityX;
                float gy = pc.gravityY;
                float length = (float) Math.hypot(gx, gy);
                // Keep the last direction while the device lies nearly flat.
                if (!(length < 0.20394324F)) {
                    glassRenderer.tiltX = gx / length;
                    glassRenderer.tiltY = gy / length;
                }
            } else {
                glassRenderer.tiltX = 0.0F;
                glassRenderer.tiltY = 1.0F;
            }

            DepthWallpaper current = this.wallpaper;
            SparseArray<GlassSurface> gls = glassRenderer.glassLayers;
            boolean needGlassDraw = false;
            if (w > 0 && h > 0 && GlassRenderer.hasGlass(current)) {
                glassRenderer.width = w;
                glassRenderer.height = h;

                SparseArray<GlassSurface> targets = new SparseArray<>();
                // A descriptor without a positive width or height is treated as 1080 × 2400 for
                // mapping.
                float srcW = current.width > 0 ? current.width : 1080.0F;
                float srcH = current.height > 0 ? current.height : 2400.0F;
                TransformMatrix blurR = CoroutineRoutine.computeTransform(srcW, srcH, w, h, current.focus,
                        CoroutineRoutine.focusOf(current));
                for (int i = 0; i < current.layers.size(); i++) {
                    DepthWallpaper.Layer ly = current.layers.get(i);
                    if (!ly.isGlass()) continue;
                    DepthWallpaper.Glass drops = ly.glass;
                    StringBuilder sb = new StringBuilder();
                    // The key covers view size, layer index, seed, every glass setting, the area
                    // and the transform. Any change rebuilds the surface and its drop state from
                    // scratch.
                    sb.append(w).append('x').append(h).append('|').append(i).append('|').append(ly.seed).append('|')
                            .append(drops.coat).append(drops.coat_amount).append('|').append(drops.blur).append(drops.tint)
                            .append('|').append(drops.tilt);
                    if (drops.drops != null) {
                        sb.append('|').append(drops.drops.enabled).append(drops.drops.rate).append(',')
                                .append(drops.drops.size).append(',').append(drops.drops.slide).append(',')
                                .append(drops.drops.trails).append(',').append(drops.drops.max);
                    }
                    if (drops.touch != null) {
                        sb.append('|').append(drops.touch.wipe).append(drops.touch.size).append(',')
                                .append(drops.touch.refill);
                    }
                    DepthWallpaper.Rect area = GlassRenderer.areaOf(ly.rect);
                    if (area != null) {
                        sb.append("|area").append(area.x).append(',').append(area.y).append(',').append(area.w)
                                .append(',').append(area.h);
                    }
                    String cacheKey = sb.append("|").append(blurR.scale).append(",").append(blurR.offsetX).append(",")
                            .append(blurR.offsetY).toString();
                    GlassSurface gs = gls.get(i);
                    if (gs == null || !gs.cacheKey.equals(cacheKey)) {
                        gs = new GlassSurface(ly.glass, cacheKey, ly.seed, w, h);
                        DepthWallpaper.Rect rect = GlassRenderer.areaOf(ly.rect);
                        if (rect != null) {
                            // Map the area from wallpaper coordinates onto this view.
                            float left = (rect.x * srcW - blurR.offsetX) * blurR.scale;
                            float top = (rect.y * srcH - blurR.offsetY) * blurR.scale;
                            RectF bounds = new RectF(left, top, rect.w * srcW * blurR.scale + left,
                                    StringUtil.mulAdd(rect.h, srcH, blurR.scale, top));
                            gs.originX = bounds.left;
                            gs.originY = bounds.top;
                            gs.viewWidth = bounds.width();
                            gs.viewHeight = bounds.height();
                            gs.scale = rect.w * rect.h;
                            gs.bounds = new RectF(bounds);
                        }
                        if (ly.glass.hasDrops()) {
                            // Settle the seeded drops before the first frame.
                            for (float s = 0.0F; s < 40.0F; s += 0.06666667F) {
                                gs.update(0.06666667F, glassRenderer.tiltX, glassRenderer.tiltY);
                            }
                        }
                    }
                    float gTiltX = glassRenderer.tiltX;
                    float gTiltY = glassRenderer.tiltY;
                    // A NaN lastSlide marks a surface that has not been timed yet. Its first frame
                    // only records the clock.
                    if (Double.isNaN(gs.lastSlide)) {
                        gs.lastSlide = at;
                    } else {
                        // Accumulate real elapsed seconds, capped at 2 s.
                        gs.lastSpeed = Math.min(2.0, Math.max(0.0, at - gs.lastSlide)) + gs.lastSpeed;
                        gs.lastSlide = at;
                        // The elapsed time is consumed in fixed 1/30 s updates with the remainder
                        // kept in lastSpeed. 0.1 s gives 3 updates.
                        while (gs.lastSpeed >= 0.03333333507180214) {
                            gs.update(0.033333335F, gTiltX, gTiltY);
                            gs.lastSpeed -= 0.03333333507180214;
                        }
                    }
                    DepthWallpaper.Glass gls2 = gs.glass;
                    boolean dropsAlive = gls2.hasDrops() && gls2.drops.rate > 0.0F;
                    boolean touchShowing = gs.needsRedraw && gls2.touch != null && gls2.touch.refill > 0.0F;
                    // Glass keeps the frame loop going while drops fall at a positive rate, or
                    // while a touch wipe that refills still needs redrawing.
                    needGlassDraw |= dropsAlive || touchShowing;

                    targets.put(i, gs);
                }
                // Replacing the map with the surfaces built this frame drops surfaces for layers
                // that are no longer glass.
                gls.clear();
                for (int i = 0; i < targets.size(); i++) {
                    gls.put(targets.keyAt(i), targets.valueAt(i));
                }
            } else {
                gls.clear();
            }
            // Glass animation counts only when animation is on and the idle fade has not reached
            // 0.
            fxAnimate = needGlassDraw && animate && fadeActive;
        }

        Calendar cal = Calendar.getInstance();
        // A null time state clears the blend and lastTimeText. The blend is recomputed only when
        // the time state's key changes.
        TimeOfDay ts = WallpaperMath.timeOfDay(getContext(), this.wallpaper, cal, timeCache);
        renderState.timeOfDay = ts;
        if (ts == null) {
            renderState.timeBlend = null;
            lastTimeText = null;
        } else {
            String td = ts.key();
            if (!td.equals(lastTimeText)) {
                renderState.timeBlend = WallpaperMath.blend(this.wallpaper, ts);
                lastTimeText = td;
            }
            if (hasContent) {
                DepthWallpaper current = this.wallpaper;
                // The outer loop only checks whether any image layer has versions. On the first
                // match, the inner pass handles every image layer of the descriptor, and the break
                // ends the outer loop.
                if (current != null && current.layers != null && current.cycleOn()) {
                    for (DepthWallpaper.Layer layer : current.layers) {
                        if (!layer.isImage()) continue;
                        List<DepthWallpaper.Version> layerVersions = layer.versions;
                        if (layerVersions == null || layerVersions.isEmpty()) continue;
                        // Load the versions shown now and drop ones hidden for over 10 minutes.
                        DepthWallpaper shown = this.wallpaper;
                        if (shown != null && shown.layers != null) {
                            long nowMs = SystemClock.uptimeMillis();
                            int[] caps = BitmapLoader.loadSizes(getContext().getApplicationContext());
                            for (DepthWallpaper.Layer ly : shown.layers) {
                                if (!ly.isImage() || ly.versions == null) continue;
                                float sharedBlend = WallpaperMath.layerWeight(ly, ts);
                                for (DepthWallpaper.Version v : ly.versions) {
                                    if (v == null) continue;
                                    // A version whose weight times the layer weight exceeds 0.001
                                    // counts as shown. Its shownAt is refreshed and its bitmap is
                                    // queued once if missing or recycled, tagged with the current
                                    // generation.
                                    if (WallpaperMath.whenWeight(v.when, ts) * sharedBlend > 0.001F) {
                                        v.shownAt = nowMs;
                                        Bitmap bmp = v.bmp;
                                        if (bmp == null || bmp.isRecycled()) {
                                            bmp = null;
                                        }
                                        if (bmp == null && v.file != null && pendingVersions.add(v)) {
                                            int gen = this.generation;
                                            loadExecutor.execute(new WallpaperTask(this, v, caps, gen, shown));
                                        }
                                    } else if (v.file != null && v.bmp != null && nowMs - v.shownAt > 600000L) {
                                        v.bmp = null;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
        boolean drawGlass = hasGlass && hasContent;
        this.lastTime = cal;
        this.lastMinute = minute;
        this.animating = particlesEmitted || spriteAnims;
        this.lastTimeState = ts;
        this.lastOffsets = scaled;
        // glassRef is given to renderScene only for hardware frames with glass, and the finally
        // block clears it whether or not rendering throws.
        renderState.glassRef = drawGlass ? this.glassRef : null;
        try {
            // The layer state goes to renderScene only on hardware canvases. Software renders draw
            // no particle or event state.
            CoroutineRoutine.renderScene(canvas, w, h, this.wallpaper, this.layerBitmaps, cal, use24Hour, this.viewRef,
                    renderState, hasContent ? layerState : null, scaled);
        } finally {
            renderState.glassRef = null;
        }
        // Restoring undoes the parting zoom, so the glass pass and the tint wash below are drawn
        // unscaled.
        canvas.restoreToCount(saved);

        // Once a minute, prepare the next minute's frame in the background.
        if (hasContent && minute != lastRenderMinute && renderState.minuteFrame != null) {
            lastRenderMinute = minute;
            DepthWallpaper current = this.wallpaper;
            Bitmap[] alive = layerBitmaps;
            boolean is24 = use24Hour;
            // The lookahead time is the start of the next minute. A frame at 10:41:27.500 targets
            // 10:42:00.000.
            Calendar next = (Calendar) cal.clone();
            next.add(Calendar.MINUTE, 1);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            String ahead = null;
            if (current != null && current.layers != null && w > 0 && h > 0) {
                // A new background render is queued only when the next-minute frame is missing or
                // its key differs from the one for that time.
                ahead = CoroutineRoutine.timeKey(w, h, current, alive, next, is24, this.viewRef);
            }
            if (ahead != null) {
                DownloadTaskHolder r = renderState.nextMinuteFrame;
                if (r == null || !((String) r.key).equals(ahead)) {
                    backgroundExecutor.execute(new BackgroundRenderTask(this, w, h, current, alive, next, is24));
                }
            }
        }

        if (drawGlass) {
            DepthWallpaper current = this.wallpaper;
            if (current != null && current.layers != null) {
                for (int i = 0; i < current.layers.size(); i++) {
                    // The loop only finds whether any layer passes isGlassLayer. One backdrop is
                    // then drawn for every glass layer, and the break ends the search.
                    if (!GlassRenderer.isGlassLayer(current, i)) continue;
                    // One backdrop per frame serves every glass layer.
                    CachedFrame frame = renderBackdrop(-1, 0.0F, cal, minute, particlesEmitted || spriteAnims, scaled);
                    if (frame != null) {
                        GlassRenderer renderer = this.glassRenderer;
                        DepthWallpaper shown = this.wallpaper;
                        Bitmap[] alive = this.layerBitmaps;
                        if (shown != null && shown.layers != null && renderer.glassLayers.size() != 0) {
                            for (int k = 0; k < shown.layers.size(); k++) {
                                if (GlassRenderer.isGlassLayer(shown, k)) {
                                    renderer.drawGlass(canvas, shown, k, alive, frame.bitmap, frame.version, ts);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }

        long nextTimedChange;
        if (hasContent && animate && fadeActive) {
            // -1 means no timed change is scheduled.
            nextTimedChange = WallpaperMath.nextChangeDelay(this.wallpaper, ts);
        } else {
            nextTimedChange = -1L;
        }

        // Particle and event layers only keep the loop alive while they are visible at this time of day.
        if (particlesEmitted) {
            DepthWallpaper cur = this.wallpaper;
            if (ts != null && cur != null && cur.layers != null) {
                boolean atmosphereActive = false;
                for (DepthWallpaper.Layer ly : cur.layers) {
                    if ((ly.isParticles() || ly.isEvents()) && WallpaperMath.layerWeight(ly, ts) > 0.001F) {
                        atmosphereActive = true;
                        break;
                    }
                }
                if (!atmosphereActive) {
                    particlesEmitted = false;
                }
            }
        }

        if (tintAlpha > 0) {
            // Shifting the alpha into the top byte gives translucent black. Intensity 60 gives
            // alpha 153, 0x99000000.
            canvas.drawColor(tintAlpha << 24);
        }
        if (hasContent) {
            // Removing first keeps at most one tick pending, and no tick at all when none of the
            // conditions below hold.
            removeCallbacks(tick);
            if (!covered && (particlesEmitted || spriteAnims || fxAnimate || nextTimedChange > 0L)
                    && getWindowVisibility() == VISIBLE && isShown()) {
                long delay;
                if (particlesEmitted) {
                    if (layerState.particleLayers.isEmpty()) {
                        // Idle event layers wake at their next event time.
                        float soonest = 1.5F;
                        boolean busy = false;
                        for (EventLayer tl : ((HashMap<Integer, EventLayer>) layerState.eventLayers).values()) {
                            if (!tl.particles.isEmpty()) {
                                busy = true;
                                break;
                            }
                            float next = tl.nextAt;
                            // A layer with nothing scheduled or no rate counts as 60 s, but the
                            // wait never exceeds 1.5 s. With nextAt 3.2 and time 2.9 the tick
                            // comes after 300 ms. Any live piece sets 50 ms, and the wait never
                            // drops below 50 ms.
                            float wait = !(next < 0.0F) && !(tl.totalRate <= 0.0F) ? Math.max(0.0F, next - tl.time) : 60.0F;
                            soonest = Math.min(soonest, wait);
                        }
                        delay = busy ? 50L : Math.max(50L, (long) (soonest * 1000.0F));
                    } else {
                        delay = 50L;
                    }
                } else if (!spriteAnims && !fxAnimate) {
                    delay = nextTimedChange;
                } else {
                    delay = 50L;
                }
                // A pending timed change or sprite animation can only shorten the delay. Sprites
                // cap it at 50 ms.
                if (nextTimedChange > 0L) {
                    delay = Math.min(delay, nextTimedChange);
                }
                if (spriteAnims) {
                    delay = Math.min(delay, 50L);
                }
                if (fxAnimate) {
                    long spent = SystemClock.uptimeMillis() - frameStartedAt;
                    // Glass targets about 42 ms per frame, counting this frame's own drawing time.
                    // 10 ms spent gives 32 ms. 50 ms spent gives 1 ms.
                    delay = Math.min(delay, Math.max(1L, 42L - spent));
                }
                postDelayed(tick, delay);
            }
        }
    }

    /**
     * Renders the scene behind the glass into a reduced-size cached bitmap; re-renders after the
     * first one run on the worker thread.
     */
    public final CachedFrame renderBackdrop(int layer, float shiftX, Calendar now, long minute, boolean force, float[] scaled) {
        int w = getWidth();
        int h = getHeight();
        // A view not yet laid out gets no backdrop, and drawFrame then skips the glass pass.
        if (w <= 0 || h <= 0) return null;

        DepthWallpaper current = this.wallpaper;
        // Cell is the downscale factor and always lies between 4 and 24. Drops force 4. A coat
        // with blur 0.01 on a 1080 px view rounds 10.8 to 11. Without glass layers it stays 4.
        int cell = 4;
        // The finest cell any glass layer needs: drops need 4, coats follow their blur.
        int finest = Integer.MAX_VALUE;
        List<DepthWallpaper.Layer> layers;
        if (current != null && (layers = current.layers) != null) {
            for (DepthWallpaper.Layer ly : layers) {
                if (!ly.isGlass()) continue;
                if (ly.glass.hasDrops()) {
                    finest = Math.min(finest, 4);
                    continue;
                }
                if (ly.glass.hasCoat()) {
                    finest = Math.min(finest, Math.max(4, Math.min(24, Math.round(Math.max(0.0F, ly.glass.blur) * w))));
                }
            }
        }
        if (finest != Integer.MAX_VALUE) {
            cell = finest;
        }
        // A 1080 × 2400 view with cell 4 gives a 270 × 600 backdrop.
        int iw = Math.max(1, w / cell);
        int ih = Math.max(1, h / cell);
        RenderState state = this.renderState;
        // Tilt goes into the key in cell-sized steps, so movement within one cell reuses the
        // frame. At width 1080 and cell 4, tilt 0.5 becomes round(13.5) = 14.
        float tiltRange = state.tiltActive ? 0.1F * w : 0.0F;
        float cellSize = cell;
        float tiltScale = tiltRange / cellSize;
        StringBuilder builder = new StringBuilder();
        // Identity hashes make the key change when the descriptor object or the bitmap array is
        // replaced, even if their contents match.
        builder.append(System.identityHashCode(this.wallpaper));
        builder.append("|");
        HashUtil.appendJoined(System.identityHashCode(layerBitmaps), w, "|", "x", builder);
        TimeOfDay timeOfDay = state.timeOfDay;
        String key = builder.append(h).append("|").append(minute).append("|").append(use24Hour).append("|")
                .append(state.hideTime).append(state.timeForced).append("|").append(Math.round(state.tiltX * tiltScale))
                .append(",").append(Math.round(state.tiltY * tiltScale)).append("|")
                .append(scaled != null ? Math.round(swipeProgress * w / cellSize) : -1).append("|")
                .append(timeOfDay != null ? timeOfDay.key() : "").toString();
        SparseArray fc = frameCache;
        CachedFrame f = (CachedFrame) fc.get(layer);
        if (f == null) {
            f = new CachedFrame();
            fc.put(layer, f);
        }

        // ready means a bitmap exists at the current reduced size. While swiping, a ready frame is
        // returned even if stale. Otherwise it is reused when not forced and the key matches.
        boolean ready = f.bitmap != null && f.bitmap.getWidth() == iw && f.bitmap.getHeight() == ih;
        if (ready && (swiping || !force && key.equals(f.key))) return f;

        // The first render, or the first after a size change, is drawn synchronously into a new
        // bitmap, so the caller always gets content.
        if (!ready) {
            f.bitmap = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
            f.bitmap.eraseColor(0);
            drawScene(new Canvas(f.bitmap), layer, shiftX, now, scaled, iw, ih);
            f.key = key;
            f.version = ++frameVersion;
            return f;
        }

        long ticks = SystemClock.uptimeMillis();
        // Background re-renders never overlap. With an unchanged key they run at most every 42 ms.
        // A key change skips the wait but not the in-flight check.
        if (!f.rendering && (!key.equals(f.key) || ticks - f.renderedAt >= 42L)) {
            // The scene is recorded into a Picture on this thread, and the RenderTask receives it
            // together with the target buffer.
            Picture picture = new Picture();
            drawScene(picture.beginRecording(iw, ih), layer, shiftX, now, scaled, iw, ih);
            picture.endRecording();
            Bitmap[] buffers = f.buffers;
            Bitmap full = buffers[f.bufferIndex];
            // The target buffer is never the bitmap currently in f.bitmap. It is reallocated when
            // missing or the size changed, and the index rotates through the buffer array.
            if (full == null || full == f.bitmap || full.getWidth() != iw || full.getHeight() != ih) {
                full = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
                buffers[f.bufferIndex] = full;
            }
            f.bufferIndex = (f.bufferIndex + 1) % buffers.length;
            DepthWallpaper fwp = this.wallpaper;
            SparseArray<GlassSurface> gls = glassRenderer.glassLayers;

            // Coat buffers for the glass layers this backdrop feeds, rotated like the frame buffers.
            ArrayList<GlassCoatPass> coatPlans = new ArrayList<>();
            for (int i = 0; i < gls.size(); i++) {
                int gi = gls.keyAt(i);
                GlassSurface gs = gls.valueAt(i);
                DepthWallpaper.Glass gl = gs.glass;
                Bitmap[] coatLayers = gs.layers;
                if (!gl.hasCoat()) continue;
                // A negative layer selects every layer that passes isGlassLayer. Otherwise only
                // the glass surface at that index gets a coat pass.
                if (layer < 0 ? !GlassRenderer.isGlassLayer(fwp, gi) : gi != layer) continue;
                GlassCoatPass plan = new GlassCoatPass(gs);
                // tileCount serves as the rotating index into the surface's coat buffers. It skips
                // the bitmap currently in coatBitmap, as with the frame buffers.
                Bitmap buf = coatLayers[gs.tileCount];
                if (buf == null || buf == gs.coatBitmap || buf.getWidth() != plan.width || buf.getHeight() != plan.height) {
                    buf = Bitmap.createBitmap(plan.width, plan.height, Bitmap.Config.ARGB_8888);
                    coatLayers[gs.tileCount] = buf;
                }
                gs.tileCount = (gs.tileCount + 1) % coatLayers.length;
                plan.bitmap = buf;
                coatPlans.add(plan);
            }
            int renderVersion = ++frameVersion;
            int gen = this.generation;
            // The rendering flag blocks further re-renders of this frame until it is cleared. The
            // method returns the old bitmap meanwhile.
            f.rendering = true;
            f.renderedAt = ticks;
            RenderTask task = new RenderTask(this, full, picture, coatPlans, f, gen, layer, key, renderVersion, force);
            workerExecutor.execute(task);
        }
        return f;
    }

    /**
     * Passes a touch stroke to the glass layers, in view coordinates shifted by the given offset.
     */
    public final void handleTouch(MotionEvent event, float offsetX, float offsetY) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch-down passes the same start and end point, so a tap registers.
                this.touchLastX = event.getX() - offsetX;
                this.touchLastY = event.getY() - offsetY;
                glassRenderer.touch(wallpaper, touchParallax(), touchLastX, touchLastY, touchLastX, touchLastY);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke in progress starts from its own point.
                if (Float.isNaN(touchLastX)) {
                    this.touchLastX = event.getX() - offsetX;
                    this.touchLastY = event.getY() - offsetY;
                }
                int n = event.getHistorySize();
                // Historical samples of pointer 0 are passed in order, each from the previous
                // point to the new one, so a fast move sends every sample rather than a single
                // jump.
                for (int i = 0; i < n; i++) {
                    float x = event.getHistoricalX(0, i) - offsetX;
                    float y = event.getHistoricalY(0, i) - offsetY;
                    glassRenderer.touch(wallpaper, touchParallax(), touchLastX, touchLastY, x, y);
                    this.touchLastX = x;
                    this.touchLastY = y;
                }
                float x = event.getX() - offsetX;
                float y = event.getY() - offsetY;
                glassRenderer.touch(wallpaper, touchParallax(), touchLastX, touchLastY, x, y);
                this.touchLastX = x;
                this.touchLastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling ends the stroke, so the next move starts fresh.
                this.touchLastY = Float.NaN;
                this.touchLastX = Float.NaN;
                break;
            default:
                // Other actions return without invalidating.
                return;
        }
        invalidate();
    }

    /**
     * Draws the scene into a canvas of width × height, usually smaller than the view, by scaling
     * view coordinates down. renderBackdrop calls it both on a fresh bitmap and on a Picture
     * recording.
     */
    public final void drawScene(Canvas canvas, int activeLayer, float shiftX, Calendar now, float[] scaled, int width, int height) {
        int w = getWidth();
        int h = getHeight();
        float viewW = w;
        // For example, a 270-wide target for a 1080-wide view scales by 0.25. The same factor
        // picks the downscaled layer copies below.
        float scale = width / viewW;
        float viewH = h;
        canvas.scale(scale, height / viewH);

        RenderState state = renderState;
        // renderScene here runs with no glassRef. The caller's glassRef and activeLayer come back
        // in the finally block even if rendering fails.
        DepthViewRef savedRef = state.glassRef;
        int savedLayer = state.activeLayer;
        state.glassRef = null;

        // A negative layer draws the whole backdrop, with the parting zoom when offsets are given.
        // A layer index shifts by shiftX plus that layer's parallax offset and divides out the
        // parallax zoom around the centre.
        if (activeLayer < 0) {
            if (scaled != null) {
                canvas.scale(1.06F, 1.06F, viewW / 2.0F, viewH / 2.0F);
            }
        } else {
            state.activeLayer = activeLayer;
            ParallaxOffset g = ParallaxOffset.of(this.wallpaper, state, w, h);
            canvas.translate(-shiftX - (g != null ? g.offsetX(activeLayer) : 0.0F), g != null ? -g.offsetY(activeLayer) : 0.0F);
            if (g != null) {
                float zoom = g.scale;
                canvas.scale(1.0F / zoom, 1.0F / zoom, viewW / 2.0F, viewH / 2.0F);
            }
        }
        DepthWallpaper current = this.wallpaper;
        Bitmap[] alive = this.layerBitmaps;
        int count = current.layers.size();
        Bitmap[] originals = new Bitmap[count];
        List<DepthWallpaper.Version> scaledV = null;
        List<Bitmap> savedBmps = null;
        // Swap in downscaled copies of still image layers for this pass.
        for (int i = 0; i < count && i < alive.length; i++) {
            DepthWallpaper.Layer ly = current.layers.get(i);
            if (!ly.isImage() || ly.hasMotion()) continue;
            originals[i] = alive[i];
            alive[i] = scaledFor(alive[i], scale);
            List<DepthWallpaper.Version> versions = ly.versions;
            if (versions == null) continue;
            for (DepthWallpaper.Version v : versions) {
                if (v == null || v.bmp == null) continue;
                if (scaledV == null) {
                    scaledV = new ArrayList<>();
                    savedBmps = new ArrayList<>();
                }
                scaledV.add(v);
                savedBmps.add(v.bmp);
                v.bmp = scaledFor(v.bmp, scale);
            }
        }
        try {
            CoroutineRoutine.renderScene(canvas, w, h, current, alive, now, use24Hour, viewRef, this.renderState, layerState, scaled);
        } catch (RuntimeException exc) {
            Log.w("DepthWallpaperView", "Glass: scene beneath failed", exc);
        } finally {
            state.glassRef = savedRef;
            state.activeLayer = savedLayer;
            for (int i = 0; i < count && i < alive.length; i++) {
                if (originals[i] != null) alive[i] = originals[i];
            }
            if (scaledV != null) {
                for (int i = 0; i < scaledV.size(); i++) {
                    scaledV.get(i).bmp = savedBmps.get(i);
                }
            }
        }
    }

    public final void setTint(int intensity, boolean enabled) {
        tintEnabled = enabled;
        // Intensity is clamped to 0..60 and mapped to alpha. 40 gives 102, and the maximum is 153.
        tintAlpha = Math.round(Math.max(0, Math.min(60, intensity)) * 2.55F);
        invalidate();
    }

    public final void setSwipe(float progress, boolean dragging) {
        float clamped = Math.max(0.0F, Math.min(1.0F, progress));
        // Repeated identical calls do nothing. A redraw happens only when tint is enabled, content
        // is loaded and the view is visible.
        if (clamped == swipeProgress && dragging == this.dragging) return;
        swipeProgress = clamped;
        this.dragging = dragging;
        if (tintEnabled && wallpaper != null && layerBitmaps != null && getVisibility() == VISIBLE) {
            invalidate();
        }
    }

    /**
     * Returns a cached copy of the bitmap scaled down to how it is shown, or the bitmap itself while
     * the copy is being made on the worker thread.
     */
    public final Bitmap scaledFor(Bitmap src, float s) {
        if (src != null && !src.isRecycled()) {
            // Pad the target a little so the drawn copy doesn't go soft.
            int dw = Math.max(1, Math.round(src.getWidth() * s * 1.1F));
            int dh = Math.max(1, Math.round(src.getHeight() * s * 1.1F));
            if (dw < src.getWidth()) {
                Bitmap cached = (Bitmap) scaledBitmaps.get(src);
                // A cached copy is used only if its size matches the current target. Otherwise a
                // new downscale is queued, unless one for this source is already pending, and the
                // source is drawn this time.
                if (cached != null && cached.getWidth() == dw && cached.getHeight() == dh) return cached;
                if (pendingScales.add(src)) {
                    TaskRunnable3 task = new TaskRunnable3(this, src, dw, dh, (byte) 0);
                    workerExecutor.execute(task);
                }
            }
        }
        return src;
    }

    public final void stopEffects() {
        parallaxController.stop();
        if (getId() == com.roshan.apps.neon.R.id.depth_wallpaper_view) {
            // Removes every pending callback and message on SoundHolder.handler, where drawFrame
            // posts delayed sounds. Only the view with the depth_wallpaper_view id does this.
            SoundHolder.handler.removeCallbacksAndMessages(null);
        }
    }

    public final void loadTimePreference() {
        boolean on = getContext().getSharedPreferences("depth_wallpaper", Context.MODE_PRIVATE).getBoolean("show_time", true);
        RenderState state = renderState;
        // show_time defaults to true. The call returns early when hideTime already matches and no
        // forced value is set. Otherwise it stores the preference, clears the forced flag and
        // redraws.
        if (state.hideTime == !on && !state.timeForced) return;
        state.hideTime = !on;
        state.timeForced = false;
        invalidate();
    }

    public final boolean isTiltEnabled() {
        DepthWallpaper cur = this.wallpaper;
        // Needs parallax allowed, a wallpaper whose parallax is absent or enabled, and tilt_on,
        // which defaults to false. drawFrame reads the preference on every frame.
        return parallaxAllowed && cur != null && (cur.parallax == null || cur.parallax.enabled)
                && getContext().getSharedPreferences("depth_wallpaper", Context.MODE_PRIVATE).getBoolean("tilt_on", false);
    }

    /**
     * The parallax offsets for touches on glass; null when no glass layer takes touches.
     */
    public final ParallaxOffset touchParallax() {
        DepthWallpaper cur = this.wallpaper;
        if (cur == null || cur.layers == null) return null;
        for (int i = 0; i < cur.layers.size(); i++) {
            // Returns at the first layer for which isGlass holds but GlassRenderer.isGlassLayer
            // does not. The result does not depend on which layer matched.
            if (cur.layers.get(i).isGlass() && !GlassRenderer.isGlassLayer(cur, i)) {
                ParallaxOffset g = ParallaxOffset.of(this.wallpaper, renderState, getWidth(), getHeight());
                if (g == null) {
                    // Without parallax data, touches use zero offsets for every layer at scale 1.
                    int n = this.wallpaper.layers.size();
                    g = new ParallaxOffset();
                    g.scale = 1.0F;
                    g.offsets = new float[n];
                }
                if (lastOffsets != null) {
                    // Matches the 1.06 zoom drawFrame applied when the last frame used the parting
                    // offsets.
                    g.zoom = 1.06F;
                }
                g.layerOffsets = this.layerOffsets;
                return g;
            }
        }
        return null;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag keeps repeated attaches from registering the receiver twice. It covers minute
        // ticks, clock and time-zone changes, and screen-on.
        if (!receiverRegistered) {
            IntentFilter f = new IntentFilter(Intent.ACTION_TIME_TICK);
            f.addAction(Intent.ACTION_TIME_CHANGED);
            f.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            f.addAction(Intent.ACTION_SCREEN_ON);
            ReceiverRegistrar.registerReceiver(getContext(), timeTickReceiver, f, 4);
            receiverRegistered = true;
        }
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        stopEffects();
        // Effects stop first, then the recorded display list is released, then the receiver is
        // unregistered. IllegalArgumentException from an unregistered receiver is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && renderNode != null) renderNode.discardDisplayList();
        if (receiverRegistered) {
            try {
                getContext().unregisterReceiver(timeTickReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            receiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until both the descriptor and its bitmaps are present.
        if (wallpaper == null || layerBitmaps == null) return;
        // On API 29 and later, hardware frames are recorded into a RenderNode, and endRecording
        // runs even if drawFrame throws. While covered, the node draws through a compositing
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && canvas.isHardwareAccelerated()) {
            if (renderNode == null) renderNode = new RenderNode("DepthWallpaper");
            int w = getWidth();
            int h = getHeight();
            renderNode.setPosition(0, 0, w, h);
            RenderNode node = renderNode;
            RecordingCanvas rc = node.beginRecording(w, h);
            try {
                drawFrame(rc);
            } finally {
                node.endRecording();
            }
            node.setUseCompositingLayer(covered, null);
            canvas.drawRenderNode(renderNode);
        } else {
            drawFrame(canvas);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Views other than the one with the depth_wallpaper_view id take touches themselves when
        // glass exists and bitmaps are loaded. Returning true keeps the rest of the gesture coming
        // to this view.
        if (getId() != com.roshan.apps.neon.R.id.depth_wallpaper_view && GlassRenderer.hasGlass(wallpaper)
                && layerBitmaps != null) {
            handleTouch(event, 0.0F, 0.0F);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void onVisibilityAggregated(boolean visible) {
        super.onVisibilityAggregated(visible);
        // Becoming hidden anywhere up the hierarchy stops the sensor and, for the
        // depth_wallpaper_view id, pending sounds.
        if (!visible) stopEffects();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // Resets the glass and restarts the idle timer, so the next frame is drawn at full
            // brightness.
            glassRenderer.reset();
            this.lastInteractionMillis = SystemClock.uptimeMillis();
            invalidate();
        } else {
            stopEffects();
        }
    }

    public void setAnimate(boolean animate) {
        if (this.animate == animate) return;
        this.animate = animate;
        // Turning animation off cancels the pending tick. The redraw then renders at the pinned
        // time of 1.
        if (!animate) removeCallbacks(redrawTask);
        invalidate();
    }

    public void setCovered(boolean covered) {
        if (this.covered == covered) return;
        this.covered = covered;
        // On uncovering, a redraw is posted if anything might have changed: animation on,
        // renderDirty set, tilt on, or no recorded display list. Otherwise the recorded list is
        // shown again without the compositing layer.
        if (!covered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && renderNode != null) {
                if (animate || renderDirty || isTiltEnabled() || !renderNode.hasDisplayList()) {
                    postInvalidateOnAnimation();
                } else {
                    // Nothing changed while covered: reuse the recorded display list.
                    renderNode.setUseCompositingLayer(false, null);
                }
            } else {
                invalidate();
            }
        } else {
            // Covering cancels the tick, stops the sensor and switches the node to a compositing
            // layer.
            removeCallbacks(redrawTask);
            ParallaxController pc = this.parallaxController;
            if (pc.listening) {
                SensorManager sm = pc.sensorManager;
                ParallaxController.handler().post(new SwitchRunnable(pc, sm, (byte) 16));
                pc.listening = false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && renderNode != null) {
                renderNode.setUseCompositingLayer(true, null);
            }
        }
    }

    public void setParallaxAllowed(boolean allowed) {
        this.parallaxAllowed = allowed;
        // Disallowing parallax stops the sensor at once, rather than waiting for the next frame.
        if (!allowed) parallaxController.stop();
        invalidate();
    }

    public void setSwiping(boolean swiping) {
        if (this.swiping == swiping) return;
        this.swiping = swiping;
        // renderBackdrop returns stale frames while swiping, so the redraw on release refreshes
        // them.
        if (!swiping) invalidate();
    }
}
