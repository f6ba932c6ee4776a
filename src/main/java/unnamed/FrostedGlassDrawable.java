/*
 * Draws a rounded, translucent frosted-glass panel for a view, choosing its backdrop on each draw.
 * If the hosting MainActivity offers an unrecycled blurred wallpaper bitmap and the SettingsUtils
 * checks allow it, a shader aligns that bitmap with the wallpaper shown behind the window. Failing
 * that, on API 31+ hardware canvases, a per-activity BlurBackdropRenderer draws a live snapshot.
 * Failing both, a flat tint is used, optionally derived from the system wallpaper color. Every
 * path then lays a fill and a top shade, plus a gradient stroke while strokeAlpha is positive;
 * static state tracks views to redraw on scroll and caches the wallpaper-derived color for all
 * instances.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class FrostedGlassDrawable extends Drawable {

    // ─── static gradient constants ──────────────────────────────────────────────
    public static final int[] gradientColors = {0xB3FFFFFF, 0x40FFFFFF, 0x26FFFFFF, 0x66FFFFFF};
    /**
     * Offsets from 0 to 1 of the four gradientColors along the stroke's diagonal gradient, which
     * runs from the top-left to the bottom-right corner of the bounds; both arrays must keep the
     * same length.
     */
    public static final float[] gradientPositions = {0.0f, 0.38f, 0.66f, 1.0f};

    // ─── registered views ───────────────────────────────────────────────────────
    // Views registered here get a scroll listener while attached and are
    // redrawn by invalidateAttachedViews().
    public static final WeakHashMap<View, Boolean> attachedViews = new WeakHashMap<>();

    /**
     * Stores the view as a weak key so registration does not keep it alive, and makes it
     * invalidate on every scroll in its view tree. The listener is moved between tree observers on
     * attach and detach, and is added at once when the view is already attached, because the
     * attach callback only fires on a later attach. Each call adds another pair of listeners.
     */
    public static void attachView(final View view) {
        attachedViews.put(view, Boolean.TRUE);
        final ViewTreeObserver.OnScrollChangedListener listener =
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        view.invalidate();
                    }
                };
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.getViewTreeObserver().addOnScrollChangedListener(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                view.getViewTreeObserver().removeOnScrollChangedListener(listener);
            }
        });
        if (view.isAttachedToWindow()) {
            view.getViewTreeObserver().addOnScrollChangedListener(listener);
        }
    }

    /**
     * Iterates over a copy of the weak map's keys, so entries cleared or added while views
     * invalidate do not disturb the loop; detached views are skipped.
     */
    public static void invalidateAttachedViews() {
        ArrayList<View> views =
                new ArrayList<View>(attachedViews.keySet());
        for (View view : views)
            if (view != null && view.isAttachedToWindow()) view.invalidate();
    }
    // ─── end registered views ───────────────────────────────────────────────────

    public final View view;
    /**
     * A negative value means fully rounded ends, at half the shorter side; positive values are
     * capped to that half when drawing.
     */
    public final float cornerRadius;
    /**
     * Screen density, at least 1, used both as the stroke width in pixels and to inset the stroke.
     */
    public final float density;

    /**
     * Fill laid over the backdrop whenever either blur path drew.
     */
    public int lightColor = 0x33FFFFFF;
    /**
     * Fill used when no blur was drawn; the value 0x01000000 selects the wallpaper-derived color
     * instead.
     */
    public int tintColor  = 0x3DFFFFFF;
    /**
     * Multiplies the overall alpha for the stroke; zero or below skips the stroke.
     */
    public float strokeAlpha = 1.0f;
    /**
     * Overall opacity from 0 to 255, applied to every layer.
     */
    public int alpha = 255;

    public final Paint blurPaint   = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint fillPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadePaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Rebuilt only when the blurred bitmap instance differs from cachedBitmap.
     */
    public BitmapShader bitmapShader;
    public final Matrix shaderMatrix = new Matrix();
    public final RectF boundsF = new RectF();
    public final RectF strokeRect = new RectF();
    /**
     * Shared by all instances: the last wallpaper-derived fill.
     */
    public static int cachedWallpaperColor = 0xF2F4F6F8;
    /**
     * Uptime of the last color sample; starting at -10000 makes the first tinted draw sample at
     * once, since uptime minus this is at least 10000, above the 3000 ms window.
     */
    public static long lastColorUpdate = -10000;
    public final int[] viewLocation   = new int[2];
    public final int[] decorLocation  = new int[2];
    /**
     * Bounds the gradient shaders were built for; it starts empty, so the first non-empty draw
     * builds them.
     */
    public final Rect  boundsCopy     = new Rect();
    public Bitmap      cachedBitmap;
    // Wallpaper id at the last color sample; the wallpaper-derived color is only
    // recomputed when this id changes (or is unknown).
    public static int lastWallpaperId = 0;

    public FrostedGlassDrawable(View view, float radius) {
        this.view = view;
        this.cornerRadius = radius;
        density = Math.max(1f, view.getResources().getDisplayMetrics().density);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        shadePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds draw nothing and leave every cache untouched.
        if (bounds.isEmpty()) return;

        // Both gradients depend only on the bounds, so they are rebuilt only when the bounds
        // change. The shade fades over the top 55%: for a height of 200 it runs from top to top +
        // 110.
        if (!bounds.equals(boundsCopy)) {
            boundsCopy.set(bounds);
            strokePaint.setShader(new LinearGradient(
                    bounds.left, bounds.top, bounds.right, bounds.bottom,
                    gradientColors, gradientPositions, Shader.TileMode.CLAMP));
            shadePaint.setShader(new LinearGradient(
                    0, bounds.top, 0, bounds.top + bounds.height() * 0.55f,
                    0x24FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
        }

        boundsF.set(bounds);
        float halfSize = Math.min(boundsF.width(), boundsF.height()) / 2f;
        // Example: for bounds of 300x100, halfSize is 50; a cornerRadius of 24 gives 24, 80 gives
        // 50, and -1 gives 50, which is a pill.
        float radius = cornerRadius < 0f ? halfSize : Math.min(cornerRadius, halfSize);

        // Use the activity's blurred wallpaper as backdrop unless one of the
        // blocking states reported by SettingsUtils is active.
        Bitmap blurredBitmap = null;
        if (view.isAttachedToWindow()) {
            Context ctx = view.getContext();
            Activity activity = null;
            // Unwraps ContextWrapper layers until the first Activity is found; a context that is
            // not a wrapper ends the walk with null.
            while (ctx instanceof ContextWrapper) {
                if (ctx instanceof Activity) {
                    activity = (Activity) ctx;
                    break;
                }
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
            if (activity instanceof MainActivity) {
                blurredBitmap = ((MainActivity) activity).getBlurredWallpaper();
                // The bitmap is kept only when it is unrecycled and none of the three
                // SettingsUtils checks is true; otherwise it is dropped so the later paths are
                // tried.
                if (blurredBitmap != null
                        && (!blurredBitmap.isRecycled()
                            && !SettingsUtils.isBlurBackdropBlocked(activity)
                            && !SettingsUtils.isBlurBackdropHidden(activity)
                            && !SettingsUtils.isBlurBackdropDisabled(activity))) {
                } else {
                    blurredBitmap = null;
                }
            }
        }

        boolean drewBlurred = false;
        if (blurredBitmap != null) {
            // The blurred bitmap is fitted crop-center onto the decor view, follows
            // the wallpaper view's scale and translation, and is finally shifted by
            // this view's position relative to the decor view.
            View decorView = null;
            if (view.isAttachedToWindow()) {
                Context ctx = view.getContext();
                Activity act = null;
                while (ctx instanceof ContextWrapper) {
                    if (ctx instanceof Activity) { act = (Activity) ctx; break; }
                    ctx = ((ContextWrapper) ctx).getBaseContext();
                }
                // Uses the activity window's decor view, or the view's root when no activity with
                // a window is found.
                decorView = (act != null && act.getWindow() != null)
                        ? act.getWindow().getDecorView()
                        : view.getRootView();
            }
            // The crop-center scale divides by the bitmap size, and a zero-sized decor view has no
            // area to fill, so zero sizes skip this path and leave drewBlurred false.
            if (decorView != null && decorView.getWidth() > 0 && decorView.getHeight() > 0
                    && blurredBitmap.getWidth() > 0 && blurredBitmap.getHeight() > 0) {
                if (bitmapShader == null || cachedBitmap != blurredBitmap) {
                    bitmapShader = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    cachedBitmap = blurredBitmap;
                }
                view.getLocationOnScreen(viewLocation);
                decorView.getLocationOnScreen(decorLocation);
                // Turns the screen position into one relative to the decor view.
                viewLocation[0] -= decorLocation[0];
                viewLocation[1] -= decorLocation[1];

                // crop-center (FILL) the blurred wallpaper onto the decorView
                float dW = decorView.getWidth();
                float dH = decorView.getHeight();
                // The larger ratio makes the bitmap cover the decor view, and the extra length is
                // centered. Example: decor 1080x2400 and bitmap 540x960 give max(2.0, 2.5) = 2.5,
                // a 1350x2400 image, and a translation of (-135, 0).
                float scale = Math.max(dW / (float) blurredBitmap.getWidth(),
                        dH / (float) blurredBitmap.getHeight());
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate((dW - blurredBitmap.getWidth() * scale) / 2f,
                        (dH - blurredBitmap.getHeight() * scale) / 2f);

                // follow the visible wallpaper view's scale and translation
                Activity composeActivity = null;
                {
                    Context ctx2 = view.getContext();
                    while (ctx2 instanceof ContextWrapper) {
                        if (ctx2 instanceof Activity) {
                            composeActivity = (Activity) ctx2;
                            break;
                        }
                        ctx2 = ((ContextWrapper) ctx2).getBaseContext();
                    }
                }
                if (composeActivity instanceof MainActivity) {
                    View wp = ((MainActivity) composeActivity).wallpaperImage;
                    if (wp != null && wp.getVisibility() == View.VISIBLE) {
                        float wpSX = wp.getScaleX();
                        float wpSY = wp.getScaleY();
                        // Applies the wallpaper view's scale about the decor view's center, then
                        // its translation, so the backdrop moves with the visible wallpaper.
                        shaderMatrix.postScale(wpSX, wpSY,
                                decorView.getWidth() / 2f,
                                decorView.getHeight() / 2f);
                        shaderMatrix.postTranslate(
                                wp.getTranslationX(),
                                wp.getTranslationY());
                    }
                }

                // subtract this view's decorView-relative position last
                shaderMatrix.postTranslate(-viewLocation[0], -viewLocation[1]);
                // The final shift by the view's decor offset, done last, moves the bitmap so the
                // panel samples the part of it that lies behind the view.
                bitmapShader.setLocalMatrix(shaderMatrix);
                blurPaint.setShader(bitmapShader);
                blurPaint.setAlpha(alpha);
                canvas.drawRoundRect(boundsF, radius, radius, blurPaint);
                // Any fill over a blurred backdrop uses lightColor, not tintColor.
                fillPaint.setColor(lightColor);
                drewBlurred = true;
            }
        }

        // Live blur through the activity's shared backdrop renderer, available on
        // hardware-accelerated canvases from API 31 when enabled in the preferences.
        if (!drewBlurred && view.isAttachedToWindow()) {
            MainActivity activity = null;
            // Live blur needs API 31 or later, a hardware-accelerated canvas, non-empty bounds and
            // a non-zero alpha.
            if (Build.VERSION.SDK_INT >= 31 && canvas.isHardwareAccelerated() && !boundsF.isEmpty() && alpha > 0) {
                Context activityContext = view.getContext();
                while (activityContext instanceof ContextWrapper) {
                    if (activityContext instanceof MainActivity) {
                        activity = (MainActivity) activityContext;
                        break;
                    }
                    activityContext = ((ContextWrapper) activityContext).getBaseContext();
                }
                // The preference defaults to on; the renderer is also skipped while the activity
                // lists no live-blur views.
                if (activity != null && SettingsUtils.prefs(activity).getBoolean("liveBlurEnabled", true)
                        && !activity.getLiveBlurViews().isEmpty()) {
                    // One renderer per activity, kept in LiveBlurRegistry's weak map and created
                    // on first need.
                    WeakHashMap renderers = LiveBlurRegistry.renderers;
                    BlurBackdropRenderer renderer = (BlurBackdropRenderer) renderers.get(activity);
                    if (renderer == null) {
                        renderer = new BlurBackdropRenderer(activity);
                        renderers.put(activity, renderer);
                    }
                    ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
                    // Keeps the renderer registered as a pre-draw listener on exactly the current
                    // decor observer. When that observer changed or died, the renderer is removed
                    // from the old one if it is still alive and added to the new one, so it is not
                    // registered twice.
                    if (renderer.preDrawObserver != observer || !observer.isAlive()) {
                        ViewTreeObserver previous = renderer.preDrawObserver;
                        if (previous != null && previous.isAlive()) {
                            renderer.preDrawObserver.removeOnPreDrawListener(renderer);
                        }
                        renderer.preDrawObserver = observer;
                        observer.addOnPreDrawListener(renderer);
                    }
                    // The renderer's result decides whether the flat tint below is still needed.
                    drewBlurred = renderer.drawViewSnapshot(canvas, view, boundsF, radius, alpha);
                }
            }
            if (drewBlurred) fillPaint.setColor(lightColor);
        }

        if (!drewBlurred) {
            // The tint 0x01000000 means "derive from the wallpaper": a light color
            // based on the wallpaper's primary color, sampled at most every 3 s and
            // recomputed only when the wallpaper id changed.
            int fillColor = tintColor;
            if (fillColor == 0x01000000) {
                Context fc = view.getContext();
                long now = SystemClock.uptimeMillis();
                // Reuses the cached color within 3 s of the last sample: a draw at 5000 ms after a
                // sample at 3500 ms gives 1500, so the cache is used.
                if (now - lastColorUpdate < 3000) {
                    fillColor = cachedWallpaperColor;
                } else {
                    lastColorUpdate = now;
                    int currentId = 0;
                    // A failure leaves the id at 0, and an id of 0 never matches, so the color is
                    // recomputed on each sample.
                    try {
                        currentId = WallpaperManager.getInstance(fc).getWallpaperId(WallpaperManager.FLAG_SYSTEM);
                    } catch (Exception ignored) {
                    }
                    if (currentId != 0 && currentId == lastWallpaperId) {
                        fillColor = cachedWallpaperColor;
                    } else {
                        lastWallpaperId = currentId;
                        // Fallback color used below API 27 or when no wallpaper colors are
                        // reported.
                        int wallpaperColor = 0xFFB8C8D8;
                        if (Build.VERSION.SDK_INT >= 27) {
                            WallpaperColors wc = WallpaperManager.getInstance(fc).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                            if (wc != null) {
                                wallpaperColor = wc.getPrimaryColor().toArgb();
                            }
                        }

                        // blend the wallpaper color into white
                        float lighterScale = 0.16f;
                        // Each channel is 16% of the wallpaper color plus 214.2, which is 84% of
                        // 255. The fallback 0xFFB8C8D8 gives red 184*0.16+214.2 = 243.64, rounded
                        // to 244, then green 246 and blue 249, at alpha 0xF7.
                        int r = Math.round(Color.red(wallpaperColor) * lighterScale + 214.20001f);
                        int g = Math.round(Color.green(wallpaperColor) * lighterScale + 214.20001f);
                        int b = Math.round(Color.blue(wallpaperColor) * lighterScale + 214.20001f);
                        int tintAlpha = 0xF7;
                        int computed = Color.argb(tintAlpha, r, g, b);
                        cachedWallpaperColor = computed;
                        fillColor = computed;
                    }
                }
            }
            fillPaint.setColor(fillColor);
        }

        // Scales the fill color's own alpha by the overall alpha: for 0x33 (51) and alpha 128,
        // 51*128/255 gives 25 in integer math.
        fillPaint.setAlpha(Color.alpha(fillPaint.getColor()) * alpha / 255);
        canvas.drawRoundRect(boundsF, radius, radius, fillPaint);

        shadePaint.setAlpha(alpha);
        canvas.drawRoundRect(boundsF, radius, radius, shadePaint);

        if (strokeAlpha > 0f) {
            // Example: alpha 200 with strokeAlpha 0.5 gives a stroke alpha of 100.
            strokePaint.setAlpha(Math.round(alpha * strokeAlpha));
            strokeRect.set(boundsF);
            // A stroke is centered on its path, so insetting by half the stroke width keeps it
            // inside the bounds; the radius shrinks by the same amount so the corners stay
            // concentric, never below 0.
            float inset = density / 2f;
            strokeRect.inset(inset, inset);
            float strokeRadius = Math.max(0f, radius - inset);
            canvas.drawRoundRect(strokeRect, strokeRadius, strokeRadius, strokePaint);
        }
    }

    /**
     * Invalidates only when the value actually changes.
     */
    @Override public void setAlpha(int alpha) { if (this.alpha != alpha) { this.alpha = alpha; invalidateSelf(); } }
    /**
     * The filter applies only to the blurred-bitmap layer; the fill, shade and stroke paints are
     * unaffected.
     */
    @Override public void setColorFilter(ColorFilter cf) { blurPaint.setColorFilter(cf); invalidateSelf(); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    @Override public int getAlpha() { return alpha; }
    @Override public boolean getPadding(Rect padding) { padding.set(0, 0, 0, 0); return false; }

    @Override
    public void getOutline(Outline outline) {
        Rect bounds = getBounds();
        boundsF.set(bounds);
        float halfSize = Math.min(boundsF.width(), boundsF.height()) / 2f;
        float radius = cornerRadius < 0f ? halfSize : Math.min(cornerRadius, halfSize);
        // Uses the same radius rule as draw so the outline matches the drawn shape; its alpha is
        // set to 0, in line with the translucent opacity reported above.
        outline.setRoundRect(bounds, radius);
        outline.setAlpha(0f);
    }
}
