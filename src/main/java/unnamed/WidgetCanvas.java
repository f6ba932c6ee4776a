/*
 * Static Canvas helpers; each call allocates its own Paint objects, so calls share no state.
 * drawStatus builds on the others. It lays out an outlined icon, value and label text in a column
 * beside the icon, and an optional progress bar, all sized from the DrawContext's bounds and
 * theme.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/** Shapes the kit's widget types draw: icons, progress rings and bars. */
public final class WidgetCanvas {
    /**
     * The icon in bounds: a placeholder circle (filled, or stroked strokeWidth wide) with the first
     * two letters of the icon's name (black or white on a filled circle, as it reads best).
     */
    public static void drawIcon(Canvas canvas, ShortcutIcon icon, RectF bounds, int color, float strokeWidth, boolean filled, int defaults) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The stroke width is subtracted so a stroked circle stays inside bounds; for example,
        // bounds of 100 by 80 with stroke 4 give radius 36.
        float radius = Math.min(bounds.width(), bounds.height()) / 2.0F - strokeWidth;
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
        String name = icon.name();
        Paint letters = new Paint(Paint.ANTI_ALIAS_FLAG);
        // On a filled circle, a luminance of 0.7 picks black letters and 0.3 picks white; an
        // outlined circle uses the circle's own colour for its letters.
        letters.setColor(!filled ? color : Color.luminance(color) > 0.5F ? Color.BLACK : Color.WHITE);
        letters.setTextAlign(Paint.Align.CENTER);
        letters.setTextSize(radius * 0.9F);
        // The text is centred horizontally and dropped 0.3 radius below the centre so the letters
        // sit near the middle; a name "BATTERY" draws "Ba".
        canvas.drawText(name.charAt(0) + name.substring(1, 2).toLowerCase(), bounds.centerX(), bounds.centerY() + radius * 0.3F, letters);
    }

    /** A ring of radius at (cx, cy): the track, and frac (0 to 1) of it from the top, clockwise, in accent. */
    public static void drawRing(Canvas canvas, float cx, float cy, float radius, float frac, int track, int accent, float thickness) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(track);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(accent);
        // The arc starts at -90 degrees, the top of the circle; frac 0.25 sweeps 90 degrees to the
        // right side.
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), -90.0F, 360.0F * frac, false, paint);
    }

    /** A rounded bar: the track, and frac (0 to 1) of it from the left in accent. */
    public static void drawBar(Canvas canvas, RectF bar, float frac, int track, int accent, int defaults) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A corner radius of half the height makes both ends fully round.
        float corner = bar.height() / 2.0F;
        paint.setColor(track);
        canvas.drawRoundRect(bar, corner, corner, paint);
        paint.setColor(accent);
        // The fill keeps the bar's left edge and height; a 200-wide bar at frac 0.5 fills 100.
        canvas.drawRoundRect(new RectF(bar.left, bar.top, bar.left + bar.width() * frac, bar.bottom), corner, corner, paint);
    }

    /**
     * A status tile: the icon on the left, the value large and the label under it, and a bar of
     * frac (0 to 1) at the bottom unless frac is negative.
     */
    public static void drawStatus(DrawContext ctx, ShortcutIcon icon, String value, String label, float frac) {
        RectF b = ctx.bounds;
        // The icon side is capped by both height and width; bounds of 300 by 100 give min(60, 90)
        // = 60.
        float side = Math.min(b.height() * 0.6F, b.width() * 0.3F);
        drawIcon(ctx.canvas, icon, new RectF(b.left, b.centerY() - side / 2.0F, b.left + side, b.centerY() + side / 2.0F), ctx.theme.accentColor, ctx.dp(1.6F), false, 96);
        RectF text = new RectF(b.left + side + ctx.dp(8.0F), b.top, b.right, b.bottom);
        // A copy of the context whose bounds are the text column, so the text helpers centre
        // within that column and not the whole tile.
        DrawContext column = new DrawContext(ctx.context, ctx.canvas, ctx.width, ctx.height, text, ctx.theme, ctx.options, ctx.widget);
        Paint big = DrawContext.createPaint(ctx, ctx.theme.textSize * 1.4F, "bold", null, 10);
        float baseline = DrawContext.centerBaseline(column, big);
        if (!ctx.isCompact()) {
            // Outside compact mode, the value is lifted by 0.3 of its line height to make room for
            // the label drawn 1.1 label lines below it. Compact tiles show the value alone.
            baseline -= column.lineHeight(big) * 0.3F;
            Paint small = DrawContext.createPaint(ctx, ctx.theme.textSize * 0.7F, null, null, 14);
            small.setColor(ColorUtils.withAlpha(0.7F, ctx.getForegroundColor()));
            DrawContext.drawTextLine(column, label, small, baseline + column.lineHeight(small) * 1.1F, 0.0F, 56);
        }
        DrawContext.drawTextLine(column, value, big, baseline, 0.0F, 56);
        if (frac >= 0.0F) {
            // The bar spans only the text column and is 4 dp tall at the tile's bottom, on a track
            // of the foreground colour at 16% alpha.
            float height = ctx.dp(4.0F);
            drawBar(ctx.canvas, new RectF(text.left, b.bottom - height, text.right, b.bottom), frac, ColorUtils.withAlpha(0.16F, ctx.getForegroundColor()), ctx.theme.accentColor, 96);
        }
    }
}
