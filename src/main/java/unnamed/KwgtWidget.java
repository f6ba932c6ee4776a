package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * Type "custom": the design's layout, {"elements": [{"type": "text", "rect" or "circle", "x", "y",
 * "w", "h" (fractions of the bounds), "color", "text", "size" (sp)}]}, drawn in order.
 */
public final class KwgtWidget implements Widget {
    @Override
    public String getType() {
        return "custom";
    }

    @Override
    public void draw(DrawContext ctx) {
        JsonElement elements = ctx.widget.layout != null ? ctx.widget.layout.get("elements") : null;
        if (!(elements instanceof JsonArray)) {
            return;
        }
        RectF b = ctx.bounds;
        for (JsonElement element : (JsonArray) elements) {
            JsonObject e = JsonElementKt.getJsonObject(element);
            String type = FontFileReader.getString(e, "type", "text");
            RectF box = new RectF(b.left + b.width() * number(e, "x", 0.0F), b.top + b.height() * number(e, "y", 0.0F), 0, 0);
            box.right = box.left + b.width() * number(e, "w", 1.0F);
            box.bottom = box.top + b.height() * number(e, "h", 1.0F);
            Paint paint = DrawContext.createPaint(ctx, ctx.dp(number(e, "size", 14.0F)), FontFileReader.getString(e, "weight", null), FontFileReader.getString(e, "align", null), 0);
            paint.setColor(WidgetPreviewRenderer.color(FontFileReader.getString(e, "color", ""), ctx.getForegroundColor()));
            if ("rect".equals(type)) {
                ctx.canvas.drawRoundRect(box, ctx.dp(number(e, "radius", 0.0F)), ctx.dp(number(e, "radius", 0.0F)), paint);
            } else if ("circle".equals(type)) {
                ctx.canvas.drawOval(box, paint);
            } else {
                DrawContext inBox = new DrawContext(ctx.context, ctx.canvas, ctx.width, ctx.height, box, ctx.theme, ctx.options, ctx.widget);
                DrawContext.drawTextLine(inBox, FontFileReader.getString(e, "text", ""), paint, DrawContext.centerBaseline(inBox, paint), 0.0F, 56);
            }
        }
    }

    static float number(JsonObject e, String key, float fallback) {
        try {
            return Float.parseFloat(FontFileReader.getString(e, key, ""));
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }
}
