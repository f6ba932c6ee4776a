/*
 * Draws a user-designed layout by walking the JSON element list in order, so later elements paint
 * over earlier ones. Each element gets a box placed as fractions of ctx.bounds and a Paint built
 * from its font, colour and optional gradient. It is then drawn as a rounded rect, an oval, or a
 * text line centred in the box. font and number read the JSON with defaults, so missing fields
 * never stop drawing.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * Type "custom": the design's layout, {"elements": [{"type": "text", "rect" or "circle", "x", "y",
 * "w", "h" (fractions of the bounds), "color", "gradient" (LayoutGradient), "radius" (dp), "text",
 * "align", "font" (LayoutFont)}]}, drawn in order.
 */
public final class KwgtWidget implements Widget {
    @Override
    public String getType() {
        return "custom";
    }

    @Override
    public void draw(DrawContext ctx) {
        // A null layout, or one with no "elements" array, draws nothing.
        JsonElement elements = ctx.widget.layout != null ? ctx.widget.layout.get("elements") : null;
        if (!(elements instanceof JsonArray)) {
            return;
        }
        RectF b = ctx.bounds;
        for (JsonElement element : (JsonArray) elements) {
            // getJsonObject throws IllegalArgumentException if an element is not a JSON object,
            // which stops the rest of the list.
            JsonObject e = JsonElementKt.getJsonObject(element);
            String type = FontFileReader.getString(e, "type", "text");
            // Positions are fractions of the bounds. With bounds 0 to 200 wide, x 0.25 and w 0.5
            // give a box from 50 to 150.
            RectF box = new RectF(b.left + b.width() * number(e, "x", 0.0F), b.top + b.height() * number(e, "y", 0.0F), 0, 0);
            box.right = box.left + b.width() * number(e, "w", 1.0F);
            box.bottom = box.top + b.height() * number(e, "h", 1.0F);
            LayoutFont font = font(e.get("font"));
            // The font size is in sp and goes through ctx.dp, so it scales with density.
            Paint paint = DrawContext.createPaint(ctx, ctx.dp(font.size), font.weight, FontFileReader.getString(e, "align", null), 0);
            // Italic is faked by skewing the glyphs by -0.25, not by choosing an italic typeface.
            paint.setTextSkewX("italic".equals(font.style) ? -0.25F : 0.0F);
            paint.setLetterSpacing(font.letterSpacing);
            // The element's colour string is resolved with the theme foreground colour passed as
            // the alternative.
            paint.setColor(WidgetPreviewRenderer.color(FontFileReader.getString(e, "color", ""), ctx.getForegroundColor()));
            if (e.get("gradient") instanceof JsonObject) {
                // The gradient is decoded only when "gradient" is a JSON object, and it is applied
                // only if "to" is non-empty.
                LayoutGradient gradient = (LayoutGradient) Json.Default.decodeFromJsonElement(LayoutGradientSerializer.INSTANCE, e.get("gradient"));
                if (!gradient.to.isEmpty()) {
                    // From the element's colour to "to", along the angle through the box's centre.
                    float dx = (float) Math.cos(Math.toRadians(gradient.angle)) * box.width() / 2.0F;
                    // dx and dy are half-extents along the angle. Angle 0 gives dx = width/2 and
                    // dy = 0, a left-to-right gradient across the box. CLAMP repeats the end
                    // colours beyond it.
                    float dy = (float) Math.sin(Math.toRadians(gradient.angle)) * box.height() / 2.0F;
                    paint.setShader(new LinearGradient(box.centerX() - dx, box.centerY() - dy, box.centerX() + dx, box.centerY() + dy,
                            paint.getColor(), WidgetPreviewRenderer.color(gradient.to, paint.getColor()), Shader.TileMode.CLAMP));
                }
            }
            if ("rect".equals(type)) {
                // The same dp radius is used for both corner axes; a radius of 0 gives a plain
                // rectangle.
                ctx.canvas.drawRoundRect(box, ctx.dp(number(e, "radius", 0.0F)), ctx.dp(number(e, "radius", 0.0F)), paint);
            } else if ("circle".equals(type)) {
                ctx.canvas.drawOval(box, paint);
            } else {
                // Copies the context with bounds replaced by the element's box, so the text is
                // centred in that box, not in the whole widget.
                DrawContext inBox = new DrawContext(ctx.context, ctx.canvas, ctx.width, ctx.height, box, ctx.theme, ctx.options, ctx.widget);
                DrawContext.drawTextLine(inBox, FontFileReader.getString(e, "text", ""), paint, DrawContext.centerBaseline(inBox, paint), 0.0F, 56);
            }
        }
    }

    /** The element's font ({"family", "size" in sp, "weight", "style", "letterSpacing", "lineHeight", "url"}); none, the defaults. */
    static LayoutFont font(JsonElement element) {
        // A missing or non-object "font" gives a LayoutFont with its defaults.
        if (!(element instanceof JsonObject)) {
            return new LayoutFont();
        }
        JsonObject f = (JsonObject) element;
        String[] names = {"family", "size", "weight", "style", "letterSpacing", "lineHeight", "url"};
        int seen = 0;
        for (int i = 0; i < names.length; i++) {
            // Bit i is set when names[i] is present, so a font with only "size" and "style" gives
            // bits 1 and 3, which is 10.
            seen |= f.containsKey(names[i]) ? 1 << i : 0;
        }
        // The defaults are size 16, letterSpacing 0 and lineHeight 1.2.
        return new LayoutFont(seen, FontFileReader.getString(f, "family", null), number(f, "size", 16.0F), FontFileReader.getString(f, "weight", null),
                FontFileReader.getString(f, "style", null), number(f, "letterSpacing", 0.0F), number(f, "lineHeight", 1.2F), FontFileReader.getString(f, "url", null));
    }

    /**
     * Reads the value as a string and parses it. Anything that doesn't parse as a float, including
     * the "" default, yields fallback.
     */
    static float number(JsonObject e, String key, float fallback) {
        try {
            return Float.parseFloat(FontFileReader.getString(e, key, ""));
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }
}
