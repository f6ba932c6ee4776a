/*
 * Draws a step-count widget into a DrawContext and asks for a redraw every minute. When an app
 * context is known but step permission is missing, it draws a faded footsteps icon and, outside
 * compact mode, a prompt, then returns. Otherwise it reads goal, colors, showGoal and variant from
 * the widget options, derives a progress fraction, and lays out one of three variants: a ring
 * around a centered count, a count and goal above a progress bar, or a default icon above the
 * number.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Locale;

public final class PedometerWidget implements Widget {
    public static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#4CD964");
    @Override public String getType() { return "pedometer"; }
    @Override public long getUpdateInterval() { return 60_000L; }

    @Override
    public void draw(DrawContext ctx) {
        Context appCtx = WatchFaceRegistry.context;
        // With no registered context the permission check is skipped and steps are drawn.
        if (appCtx != null && !Pedometer.hasPermission(appCtx)) {
            ColorUtils.prepareCanvas(ctx);
            RectF full = ctx.bounds;
            float iconSize = Math.min(full.width(), full.height()) * 0.32f;
            // The icon sits above center, leaving room below for the prompt: with a size of 100 it
            // spans from centerY - 80 to centerY + 20.
            float iconTop = full.centerY() - iconSize * 0.8f;
            RectF iconBounds = new RectF(full.centerX() - iconSize / 2f, iconTop, full.centerX() + iconSize / 2f, iconTop + iconSize);
            WidgetCanvas.drawIcon(ctx.canvas, ShortcutIcon.FOOTSTEPS, iconBounds, ColorUtils.withAlpha(0.3f, ctx.getForegroundColor()), ctx.dp(1.6f), false, 96);
            if (!ctx.isCompact()) {
                Paint l = DrawContext.createPaint(ctx, ctx.theme.textSize * 0.5f, null, null, 14);
                l.setColor(ColorUtils.withAlpha(0.5f, ctx.getForegroundColor()));
                // Ascent is negative, so subtracting it puts the text's top 8 dp below the icon's
                // bottom.
                DrawContext.drawTextLine(ctx, "Tap to allow step counting", l, ctx.dp(8f) + (iconTop + iconSize) - l.getFontMetrics().ascent, 0f, 56);
            }
            return;
        }
        // A goal of at least 1 keeps the division below away from zero.
        int goal = Math.max(1, FontFileReader.getInt(ctx.options, "goal", 10_000));
        int steps = Pedometer.getSteps();
        // Example: 7,500 steps of 10,000 give 0.75; steps beyond the goal clamp to 1.
        float frac = DefaultColorPicker.clamp(steps / (float) goal, 0f, 1f);
        int accent = ctx.getColorOption(DEFAULT_PROGRESS_COLOR, "progressColor");
        int track  = ColorUtils.withAlpha(0.16f, ctx.getForegroundColor());
        boolean showGoal = FontFileReader.getBoolean(ctx.options, "showGoal", true);
        String stepStr = formatNumber(steps);
        String variant = FontFileReader.getString(ctx.options, "variant", "number");
        
        if (ObjectUtil.areEqual(variant, "ring")) {
            float radius = Math.min(ctx.bounds.width(), ctx.bounds.height()) / 2f * 0.86f;
            float thickness = radius * 0.16f;
            // The radius is 86% of half the shorter side, and the ring is drawn at radius minus
            // half its thickness so its outer edge stays at radius. Example: 200 px gives 86, a
            // thickness of 13.76 and a centerline radius of 79.12.
            WidgetCanvas.drawRing(ctx.canvas, ctx.bounds.centerX(), ctx.bounds.centerY(), radius - thickness / 2f, frac, track, accent, thickness);
            Paint num = DrawContext.createPaint(ctx, ctx.theme.textSize * 0.95f, "bold", "center", 2);
            float numBase = DrawContext.centerBaseline(ctx, num);
            // Text width is capped at 1.6 times the ring's inner radius.
            float tw = (radius - thickness) * 1.6f;
            DrawContext.drawTextLine(ctx, stepStr, num, numBase, tw, 48);
            
            if (showGoal && !ctx.isCompact()) {
                Paint sub = DrawContext.createPaint(ctx, ctx.theme.textSize * 0.42f, null, "center", 6);
                sub.setColor(ColorUtils.withAlpha(0.55f, ctx.getForegroundColor()));
                DrawContext.drawTextLine(ctx, "of " + formatNumber(goal), sub, numBase + ctx.lineHeight(sub), tw, 48);
            }
        } else if (ObjectUtil.areEqual(variant, "progress")) {
            Paint num = DrawContext.createPaint(ctx, ctx.theme.textSize * 0.9f, "bold", "left", 2);
            Paint sub = DrawContext.createPaint(ctx, ctx.theme.textSize * 0.5f, null, "right", 6);
            sub.setColor(ColorUtils.withAlpha(0.55f, ctx.getForegroundColor()));
            float barH = Math.min(ctx.bounds.height() * 0.24f, ctx.dp(12f));
            // The bar is centered 6 dp below the middle and is at most 12 dp tall; the count and
            // goal texts are placed from a point 6 dp above the middle, offset by half the bar
            // height.
            float barTop = ctx.bounds.centerY() - barH / 2f - ctx.dp(6f);
            ctx.drawTextAt(stepStr, ctx.bounds.left, barTop, num);
            if (showGoal) ctx.drawTextAt("/ " + formatNumber(goal), ctx.bounds.right, barTop, sub);
            RectF bar = new RectF(ctx.bounds.left, ctx.bounds.centerY() - barH / 2f + ctx.dp(6f), ctx.bounds.right, ctx.bounds.centerY() + barH / 2f + ctx.dp(6f));
            WidgetCanvas.drawBar(ctx.canvas, bar, frac, track, accent, 96);
        } else {
            float icon = Math.min(ctx.bounds.height() * 0.42f, ctx.dp(20f));
            RectF iconBounds = new RectF(ctx.bounds.centerX() - icon / 2f, ctx.bounds.top, ctx.bounds.centerX() + icon / 2f, ctx.bounds.top + icon);
            WidgetCanvas.drawIcon(ctx.canvas, ShortcutIcon.FOOTSTEPS, iconBounds, ColorUtils.withAlpha(0.85f, accent), ctx.dp(1.4f), false, 96);
            Paint num = DrawContext.createPaint(ctx, ctx.theme.textSize * 1.25f, "bold", null, 10);
            float baseline = ctx.bounds.top + icon + ctx.dp(4f) - num.getFontMetrics().ascent;
            DrawContext.drawTextLine(ctx, stepStr, num, baseline, 0f, 56);
            if (showGoal && !ctx.isCompact()) {
                Paint sub = DrawContext.createPaint(ctx, ctx.theme.textSize * 0.45f, null, null, 14);
                sub.setColor(ColorUtils.withAlpha(0.55f, ctx.getForegroundColor()));
                float subBase = baseline + (num.getFontMetrics().descent - sub.getFontMetrics().ascent);
                // The goal line is drawn only when its baseline falls inside the bounds.
                if (subBase < ctx.bounds.bottom) {
                    DrawContext.drawTextLine(ctx, "Goal " + formatNumber(goal), sub, subBase, 0f, 56);
                }
            }
        }
    }

    /**
     * Groups digits by the default locale, e.g. 10000 becomes "10,000" in English.
     */
    public static String formatNumber(int n) { return String.format(Locale.getDefault(), "%,d", n); }
}
