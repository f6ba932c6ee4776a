/*
 * Draws one bold, centred line at 1.4 times the theme's text size.
 */
package unnamed;

import android.graphics.Paint;

/** Type "text": the option text (else the design's name) on one line, centred. */
public final class LabelWidget implements Widget {
    @Override
    public String getType() {
        return "text";
    }

    @Override
    public void draw(DrawContext ctx) {
        Paint paint = DrawContext.createPaint(ctx, ctx.theme.textSize * 1.4F, "bold", "center", 0);
        // The text comes from the options' "text" entry, with the design's name as the default.
        // The baseline centres it vertically in ctx's bounds.
        DrawContext.drawTextLine(ctx, FontFileReader.getString(ctx.options, "text", ctx.widget.name), paint, DrawContext.centerBaseline(ctx, paint), 0.0F, 56);
    }
}
