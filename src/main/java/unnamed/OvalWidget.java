/*
 * Draws the circle widget: a filled accent-colour disc sized to the shorter side of the bounds,
 * with a centred label.
 */
package unnamed;

import android.graphics.Paint;

/** Type "circle": a disc in the accent colour, with the option text centred in it. */
public final class OvalWidget implements Widget {
    @Override
    public String getType() {
        return "circle";
    }

    @Override
    public void draw(DrawContext ctx) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ctx.theme.accentColor);
        // Half the shorter side, so 200×120 bounds give a 60-pixel radius centred in them.
        float radius = Math.min(ctx.bounds.width(), ctx.bounds.height()) / 2.0F;
        ctx.canvas.drawCircle(ctx.bounds.centerX(), ctx.bounds.centerY(), radius, paint);
        Paint text = DrawContext.createPaint(ctx, ctx.theme.textSize, "bold", "center", 2);
        // A missing text option draws an empty string; the line may take at most 70% of the
        // bounds' width.
        DrawContext.drawTextLine(ctx, FontFileReader.getString(ctx.options, "text", ""), text, DrawContext.centerBaseline(ctx, text), ctx.bounds.width() * 0.7F, 48);
    }
}
