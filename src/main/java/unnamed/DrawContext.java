/*
 * Wraps an Android canvas with draw-scope calls that take packed arguments, and with text helpers
 * for widget previews. The three-argument constructor sets bounds to the whole canvas and leaves
 * context, theme, options and widget null. dp, isCompact, getForegroundColor and createPaint read
 * theme, and getColorOption reads options, so those calls need the full constructor. paint,
 * drawLine and drawCircle share one Paint field that each call resets, so a returned paint holds
 * only until the next call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import kotlinx.serialization.json.JsonObject;

/**
 * A drawing scope over a canvas of width x height (a draw lambda such as SpinnerDrawable2 is
 * invoked with one). Sizes and offsets are packed as two floats (x or width in the high 32 bits),
 * colours as the ARGB in the high 32 bits. The widget kit's renderer (WidgetPreviewRenderer) draws a
 * design's content with one: bounds inside the style's padding, the theme of its style, its options
 * (the design's properties under the widget's own values).
 */
public final class DrawContext {
    public final Canvas canvas;
    public final float width;
    public final float height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Context context;
    public final RectF bounds;
    public final WidgetTheme theme;
    public final JsonObject options;
    public final WidgetDefinition widget;

    public DrawContext(Canvas canvas, float width, float height) {
        this(null, canvas, width, height, new RectF(0, 0, width, height), null, null, null);
    }

    public DrawContext(Context context, Canvas canvas, float width, float height, RectF bounds, WidgetTheme theme, JsonObject options, WidgetDefinition widget) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        this.context = context;
        this.bounds = bounds;
        this.theme = theme;
        this.options = options;
        this.widget = widget;
    }

    public final float dp(float value) {
        // Multiplies by the theme's density; with a density of 2.75, dp(16) is 44 px.
        return value * theme.density;
    }

    /** Too low for a second line of text. */
    public final boolean isCompact() {
        // The comparison is in pixels: at density 2, bounds less than 96 px high count as compact.
        return bounds.height() < dp(48.0F);
    }

    public final int getForegroundColor() {
        return theme.textColor;
    }

    /** The colour the option key names (#RRGGBB or #AARRGGBB), else fallback. */
    public final int getColorOption(int fallback, String key) {
        return WidgetPreviewRenderer.color(FontFileReader.getString(options, key, ""), fallback);
    }

    public final float lineHeight(Paint paint) {
        // Measures from ascent to descent. The ascent is negative, so an ascent of -30 and a
        // descent of 8 give 38.
        return paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
    }

    public final void drawTextAt(String text, float x, float baseline, Paint paint) {
        canvas.drawText(text, x, baseline, paint);
    }

    /** A text paint in the foreground colour: size in px, weight "bold" or normal, align "center", "right" or left. */
    public static Paint createPaint(DrawContext ctx, float size, String weight, String align, int defaults) {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(ctx.getForegroundColor());
        text.setTextSize(size);
        // Any weight other than exactly "bold" gives the default typeface, and any align other
        // than "center" or "right" gives left.
        text.setTypeface("bold".equals(weight) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        text.setTextAlign("center".equals(align) ? Paint.Align.CENTER : "right".equals(align) ? Paint.Align.RIGHT : Paint.Align.LEFT);
        return text;
    }

    /** One line at the bounds' edge or centre that paint's align says, shrunk to fit maxWidth (0: the bounds' width). */
    public static void drawTextLine(DrawContext ctx, String text, Paint paint, float baseline, float maxWidth, int defaults) {
        RectF b = ctx.bounds;
        // A maxWidth of zero or below falls back to the bounds' width.
        float room = maxWidth > 0.0F ? maxWidth : b.width();
        Paint fitted = paint;
        float measured = paint.measureText(text);
        // Text wider than the room is drawn with a copy of paint, scaled by room/measured, so the
        // caller's paint is left unchanged. For example, 150 px of text at size 30 in 100 px of
        // room is drawn at size 20.
        if (measured > room) {
            fitted = new Paint(paint);
            fitted.setTextSize(paint.getTextSize() * room / measured);
        }
        // The anchor comes from the paint's alignment, which the scaled copy keeps, so centred or
        // right-aligned text shrinks toward its anchor.
        float x = paint.getTextAlign() == Paint.Align.CENTER ? b.centerX() : paint.getTextAlign() == Paint.Align.RIGHT ? b.right : b.left;
        ctx.canvas.drawText(text, x, baseline, fitted);
    }

    /** The baseline that centres paint's text in the bounds. */
    public static float centerBaseline(DrawContext ctx, Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The ascent is negative and the descent positive, so subtracting half their sum moves the
        // baseline below the centre. With an ascent of -30, a descent of 8 and a centre of 100,
        // the baseline is 111.
        return ctx.bounds.centerY() - (metrics.ascent + metrics.descent) / 2.0F;
    }

    public static long pack(float x, float y) {
        // The y bits are masked to 32, so a negative y's sign extension cannot overwrite x's bits;
        // pack(1f, 2f) is 0x3F80000040000000.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public final long getSize() {
        return pack(width, height);
    }

    public final long getCenter() {
        return pack(width / 2.0F, height / 2.0F);
    }

    public final Paint paint(long color, Stroke stroke) {
        // The ARGB int is taken from the high 32 bits of color, and the low half is ignored.
        paint.setColor((int) (color >>> 32));
        // A null stroke gives a fill with width 0; otherwise the stroke width comes from
        // stroke.width.
        paint.setStyle(stroke == null ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(stroke == null ? 0.0F : stroke.width);
        return paint;
    }

    public final void drawLine(long color, long start, long end, float strokeWidth) {
        // Each call builds a new Stroke from strokeWidth, with its other arguments fixed, and then
        // draws with the shared paint.
        Paint line = paint(color, new Stroke(strokeWidth, 0.0F, 0, 0, 30));
        // Each packed point is unpacked with x from the high 32 bits and y from the low 32.
        canvas.drawLine(Float.intBitsToFloat((int) (start >> 32)), Float.intBitsToFloat((int) start),
                Float.intBitsToFloat((int) (end >> 32)), Float.intBitsToFloat((int) end), line);
    }

    /** A circle, filled or with stroke's width; bit 2 of defaults puts it at the centre. */
    public static void drawCircle(DrawContext scope, long color, float radius, long center, Stroke stroke, int defaults) {
        // With bit 2 of defaults set, the given center is replaced by the canvas centre, for
        // example (50, 30) on a 100 x 60 canvas.
        if ((defaults & 4) != 0) {
            center = scope.getCenter();
        }
        scope.canvas.drawCircle(Float.intBitsToFloat((int) (center >> 32)), Float.intBitsToFloat((int) center), radius, scope.paint(color, stroke));
    }
}
