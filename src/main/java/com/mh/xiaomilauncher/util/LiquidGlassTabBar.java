package com.mh.xiaomilauncher.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.roshan.apps.neon.R;

import unnamed.OverlayPreDrawListener;
import unnamed.ScrollListener;
import unnamed.SettingsUtils;
import unnamed.RoundOutlineProvider;
import unnamed.BoundsUpdateListener;

/**
 * A pill-shaped tab bar drawn as glass:
 *
 * <ul>
 *   <li>On API 31+, with a source view, a hardware canvas and the setting enabled,
 *       the source is drawn into a {@link RenderNode} with a blur
 *       {@link RenderEffect} behind the bar.
 *   <li>On API 33+ a {@link RuntimeShader} chained onto the blur bends the content
 *       near the rim. The displacement grows with {@code t^3} across a band at the
 *       edge of the pill.
 *   <li>A gradient stroke draws the rim and a translucent sheen lies on the body.
 * </ul>
 *
 * <p>Otherwise the bar falls back to a flat frosted fill. A rounded indicator pill
 * follows the selected tab.
 */
public class LiquidGlassTabBar extends FrameLayout {

    /** Rim gradient colours: white at falling and rising alpha. */
    public static final int[] GRADIENT_COLORS
            = {0xE6FFFFFF, 0x4DFFFFFF, 0x26FFFFFF, 0x80FFFFFF};
    public static final float[] GRADIENT_STOPS = {0f, 0.38f, 0.66f, 1f};
    /** Display density (pixels per dp). */
    public final float density;
    /** View drawn blurred behind the bar. */
    public View source;
    /** RenderNode (API 31+) holding the blurred source; built on first draw, cleared on size change. */
    public Object blurNode;
    public final int frostLiveColor;
    public final int frostColor;
    public final int[] sourceLocation = new int[2];
    public final int[] tabBarLocation = new int[2];
    public final RectF bounds = new RectF();
    public final RectF pillRect = new RectF();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Paints the indicator pill behind the selected tab. */
    public final Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int selectedIndex = -1;
    /** Animated index within the tabs; fractional while a tab is in transit. */
    public float indicatorPosition = -1f;
    public ValueAnimator indicatorAnimator;
    public boolean animationPending;
    public final OverlayPreDrawListener preDrawListener = new OverlayPreDrawListener(this, (byte) 2);
    public final ScrollListener scrollListener = new ScrollListener(this, (byte) 2);

    public LiquidGlassTabBar(Context context) {
        this(context, null);
    }

    public LiquidGlassTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // The view paints its own glass body in onDraw.
        setWillNotDraw(false);
        frostLiveColor = context.getColor(R.color.neon_tabbar_frost_live);
        frostColor = context.getColor(R.color.neon_tabbar_frost);
        // API 31+ may draw the blur, and `onDraw` picks the fill colour per
        // frame. Below it there is no blur, so the flat frost is the sole fill.
        fillPaint.setColor(Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                ? frostColor : frostLiveColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The rim stays at least 1 px wide on low-density screens.
        strokePaint.setStrokeWidth(Math.max(1f, density));
        pillPaint.setColor(context.getColor(R.color.neon_tabbar_pill));
        setOutlineProvider(new RoundOutlineProvider((byte) 1));
        // Clipping to the round outline keeps children and the blur inside the pill.
        setClipToOutline(true);
        setElevation(10f * density);
    }

    /**
     * Animates the indicator pill to {@code index}. With {@code animate} false, with no
     * position set yet, or before layout, the pill jumps there.
     */
    public final void setSelectedIndex(int index, boolean animate) {
        // Reselecting the current tab does nothing once a position exists; while indicatorPosition
        // is still -1 the call goes on and sets it.
        if (index == selectedIndex && indicatorPosition >= 0f) return;
        selectedIndex = index;
        // Cancelling first stops an earlier animation from pulling the pill back toward its old
        // target.
        if (indicatorAnimator != null) indicatorAnimator.cancel();
        if (!animate || indicatorPosition < 0f || !isLaidOut()) {
            indicatorPosition = index;
            invalidate();
            return;
        }
        // The animation starts from the current possibly fractional position, so retargeting
        // mid-move has no jump.
        indicatorAnimator = ValueAnimator.ofFloat(indicatorPosition, index);
        indicatorAnimator.setDuration(380L);
        indicatorAnimator.setInterpolator(new DecelerateInterpolator(2.2f));
        indicatorAnimator.addUpdateListener(new BoundsUpdateListener(this, (byte) 4));
        indicatorAnimator.start();
    }

    /** Sets the content view to blur behind, null turns the live refraction off. */
    public void setSource(View source) {
        // Listeners come off the old source so it stops invalidating this bar.
        if (this.source != null) {
            this.source.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            this.source.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        this.source = source;
        // Below API 31 no live blur exists, so the source's draws and scrolls need not be watched.
        if (source != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            source.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            source.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (source != null) {
            source.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            source.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        if (indicatorAnimator != null) indicatorAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        float w = getWidth();
        float h = getHeight();
        bounds.set(0, 0, w, h);

        // The live effect needs API 31+, a source, a hardware canvas and the
        // setting to be on; otherwise only the frosted fill is drawn.
        boolean liveEffect = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && source != null && canvas.isHardwareAccelerated()
                && SettingsUtils.isLiveGlassEnabled(getContext());
        // Blur radius is 8 dp; on API 33+ a RuntimeShader lens over a 22 dp
        // band at the rim is chained on top of the blurred capture.
        float densityF = density;

        if (liveEffect && source != null
                && source.getWidth() != 0 && getWidth() != 0) {
            RenderNode node = (RenderNode) blurNode;
            // The node and its effect chain are built once and reused every frame until
            // onSizeChanged clears them.
            if (node == null) {
                node = new RenderNode("LiquidGlassTabBar");
                RenderEffect effect = RenderEffect.createBlurEffect(8f * densityF,
                        8f * densityF, Shader.TileMode.CLAMP);
                if (Build.VERSION.SDK_INT >= 33) {
                    RuntimeShader lens = new RuntimeShader(
                            "uniform shader content;\n"
                                    + "uniform float2 size;\n"
                                    + "uniform float band;\n"
                                    + "float sdf(float2 p) {\n"
                                    + "  float r = size.y * 0.5;\n"
                                    + "  float2 c = size * 0.5;\n"
                                    + "  float2 q = abs(p - c) - (c - float2(r));\n"
                                    + "  return length(max(q, 0.0))"
                                    + " + min(max(q.x, q.y), 0.0) - r;\n"
                                    + "}\n"
                                    + "half4 main(float2 p) {\n"
                                    + "  float d = sdf(p);\n"
                                    + "  float t = clamp(1.0 + d / band, 0.0, 1.0);\n"
                                    + "  float2 e = float2(1.0, 0.0);\n"
                                    + "  float2 n = float2(sdf(p + e.xy) - sdf(p - e.xy),"
                                    + " sdf(p + e.yx) - sdf(p - e.yx));\n"
                                    + "  float len = length(n);\n"
                                    + "  n = len > 0.0001 ? n / len : float2(0.0);\n"
                                    + "  float2 s = p - n * (t * t * t) * band * 0.9;\n"
                                    + "  return content.eval(s);\n"
                                    + "}\n");
                    // size must match the view, because the shader's pill SDF uses size.y / 2 as
                    // the corner radius.
                    lens.setFloatUniform("size", getWidth(), getHeight());
                    lens.setFloatUniform("band", 22f * densityF);
                    // The lens is the outer effect, so it samples content that has already been
                    // blurred.
                    effect = RenderEffect.createChainEffect(
                            RenderEffect.createRuntimeShaderEffect(lens, "content"),
                            effect);
                }
                node.setRenderEffect(effect);
                blurNode = node;
            }
            node.setPosition(0, 0, getWidth(), getHeight());
            // The names are crossed here: sourceLocation holds this bar's window position and
            // tabBarLocation holds the source's.
            getLocationInWindow(sourceLocation);
            source.getLocationInWindow(tabBarLocation);
            RecordingCanvas recording = node.beginRecording();
            try {
                // The translation puts the source's window position relative to this bar and
                // removes its scroll, so the capture lines up with what lies under the bar.
                recording.translate(tabBarLocation[0] - sourceLocation[0] - source.getScrollX(),
                        tabBarLocation[1] - sourceLocation[1] - source.getScrollY());
                source.draw(recording);
            } finally {
                node.endRecording();
            }
            canvas.drawRenderNode(node);
        }

        // Glass body: the live frost colour over the blur, the plain frost
        // colour otherwise.
        int bodyColor = liveEffect ? frostLiveColor : frostColor;
        fillPaint.setColor(bodyColor);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);

        // The top highlight sheen over the body.
        canvas.drawRoundRect(bounds, radius, radius, highlightPaint);

        if (indicatorPosition >= 0f && getChildCount() != 0
                && getChildAt(0) instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) getChildAt(0);
            int tabCount = row.getChildCount();
            if (tabCount != 0) {
                int lastTab = tabCount - 1;
                // The left tab is clamped to [0, lastTab] so a position past either end still
                // indexes a real child. For example 1.25 gives left 1, right 2, fraction 0.25.
                int left = Math.max(0, Math.min(lastTab, (int) Math.floor(indicatorPosition)));
                // On the last tab right equals left, so the pill sits on that tab whatever the
                // fraction.
                int right = Math.min(lastTab, left + 1);
                float fraction = indicatorPosition - left;
                View fromTab = row.getChildAt(left);
                View toTab = row.getChildAt(right);
                // Edges are lerped between the two tabs and shifted by the row's left, since tab
                // offsets are relative to the row.
                float pillLeft = row.getLeft() + fromTab.getLeft()
                        + (toTab.getLeft() - fromTab.getLeft()) * fraction;
                float pillRight = row.getLeft() + fromTab.getRight()
                        + (toTab.getRight() - fromTab.getRight()) * fraction;
                // With density 2, insetY is 8 px vertically and the horizontal inset is 4 px per
                // side.
                float insetY = 4f * density;
                float inset = insetY * 0.5f;
                pillRect.set(pillLeft + inset, insetY, pillRight - inset, h - insetY);
                float pillRadius = pillRect.height() / 2f;
                canvas.drawRoundRect(pillRect, pillRadius, pillRadius, pillPaint);
            }
        }

        // The gradient rim stroke, inset by half its width so it stays inside
        // the bounds.
        float inset = strokePaint.getStrokeWidth() / 2f;
        // This shrinks the shared bounds, which is safe only because onDraw resets them at the
        // start.
        bounds.inset(inset, inset);
        float insetRadius = radius - inset;
        canvas.drawRoundRect(bounds, insetRadius, insetRadius, strokePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // The rim gradient runs corner to corner, so it must be rebuilt for every new size.
        strokePaint.setShader(new LinearGradient(0, 0, w, h, GRADIENT_COLORS, GRADIENT_STOPS, Shader.TileMode.CLAMP));
        // A top sheen: translucent white fading to transparent at 60% of the height.
        highlightPaint.setShader(new LinearGradient(0, 0, 0, h * 0.6f,
                0x33FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
        // The lens uniforms are set when the node is built, so it must be
        // rebuilt on the next draw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) blurNode = null;
    }

}
