/*
 * Draws a square as large as the shorter side of the bounds and centred in them, with corners
 * rounded by one fifth of its side. It then draws one bold, centred line of the option text.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

/** Type "square": a rounded square in the accent colour, with the option text centred in it. */
public final class RoundedSquare implements Widget {
    @Override
    public String getType() {
        return "square";
    }

    @Override
    public void draw(DrawContext ctx) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ctx.theme.accentColor);
        // Example: bounds of 300 by 200 give a side of 200 running from 50 to 250 past the left
        // edge, with a corner radius of 40.
        float side = Math.min(ctx.bounds.width(), ctx.bounds.height());
        RectF square = new RectF(ctx.bounds.centerX() - side / 2.0F, ctx.bounds.centerY() - side / 2.0F, ctx.bounds.centerX() + side / 2.0F, ctx.bounds.centerY() + side / 2.0F);
        ctx.canvas.drawRoundRect(square, side / 5.0F, side / 5.0F, paint);
        Paint text = DrawContext.createPaint(ctx, ctx.theme.textSize, "bold", "center", 2);
        // A missing text option draws an empty string, and the line may take at most 70% of the
        // bounds width.
        DrawContext.drawTextLine(ctx, FontFileReader.getString(ctx.options, "text", ""), text, DrawContext.centerBaseline(ctx, text), ctx.bounds.width() * 0.7F, 48);
    }
}
