/*
 * Draws from the top of ctx.bounds down: a bold title, then one bullet line per item of the
 * "items" array in the options, at 0.85 of the theme's text size. Lines are added until the next
 * baseline would fall below bounds.bottom.
 */
package unnamed;

import android.graphics.Paint;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

/** Type "list": the option title (else the design's name), then the option items (an array), one a line, while they fit. */
public final class ListWidget implements Widget {
    @Override
    public String getType() {
        return "list";
    }

    @Override
    public void draw(DrawContext ctx) {
        Paint title = DrawContext.createPaint(ctx, ctx.theme.textSize * 1.1F, "bold", null, 10);
        // The ascent is negative, so subtracting it puts the top of the title's glyphs at
        // bounds.top.
        float baseline = ctx.bounds.top - title.getFontMetrics().ascent;
        // The "title" option is used when present; otherwise the design's name is shown.
        DrawContext.drawTextLine(ctx, FontFileReader.getString(ctx.options, "title", ctx.widget.name), title, baseline, 0.0F, 56);
        Paint line = DrawContext.createPaint(ctx, ctx.theme.textSize * 0.85F, null, null, 14);
        JsonElement items = ctx.options != null ? ctx.options.get("items") : null;
        // With no options, or "items" missing or not an array, only the title is drawn.
        if (!(items instanceof JsonArray)) {
            return;
        }
        for (JsonElement item : (JsonArray) items) {
            // Each line moves down 1.15 line heights before it is drawn, and drawing stops at the
            // first baseline below bounds.bottom, so the remaining items are dropped without
            // notice.
            baseline += ctx.lineHeight(line) * 1.15F;
            if (baseline > ctx.bounds.bottom) {
                return;
            }
            // Primitives are drawn as their content without JSON quotes; objects and nested arrays
            // are drawn as their JSON text.
            String text = item instanceof JsonPrimitive ? ((JsonPrimitive) item).getContent() : item.toString();
            DrawContext.drawTextLine(ctx, "\u2022 " + text, line, baseline, 0.0F, 56);
        }
    }
}
