/*
 * draw strokes a rounded border along the bounds, then draws the text option on one centred line;
 * both paints are built anew on every draw.
 */
package unnamed;

import android.graphics.Paint;

/** Type "frame": a border in the accent colour round the bounds (the style's corner radius), with the option text centred in it. */
public final class NinePatchWidget implements Widget {
    @Override
    public String getType() {
        return "frame";
    }

    @Override
    public void draw(DrawContext ctx) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ctx.theme.accentColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ctx.dp(3.0F));
        // ctx.dp of the style radius, times 0.75: if dp gives 32 for the radius, the corner is 24.
        float corner = ctx.dp(ctx.widget.style.cornerRadius) * 0.75F;
        ctx.canvas.drawRoundRect(ctx.bounds, corner, corner, paint);
        Paint text = DrawContext.createPaint(ctx, ctx.theme.textSize, "bold", "center", 2);
        // The text is held to 70% of the bounds width, for example 140 of a 200-wide frame.
        DrawContext.drawTextLine(ctx, FontFileReader.getString(ctx.options, "text", ""), text, DrawContext.centerBaseline(ctx, text), ctx.bounds.width() * 0.7F, 48);
    }
}
