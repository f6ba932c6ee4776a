/*
 * Renders a kit widget design into a fresh ARGB_8888 bitmap. render paints the style's background
 * as a rounded card and insets the drawing bounds by the style's padding. It then passes a
 * DrawContext to the widget type that TypeRegistry finds for the design's type. The type receives
 * its values through options, which merges the design's properties, the placed widget's values and
 * the OptionsHolder's values, with a later layer winning for each key. value and color are lookup
 * helpers shared with the widget types and WidgetTheme; each returns its fallback when a key or
 * colour string cannot be used.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Draws a design of the widget kit into a bitmap (the gallery's previews, the drag image, the
 * profile editor's preview and the kit widget on the home page): the card in its style's colours
 * and corner radius, and inside its padding the content the widget type of the design's "type"
 * draws (TypeRegistry), from the widget's values over the design's properties.
 */
public final class WidgetPreviewRenderer {
    /** Rendered previews by design id and size, so a gallery scroll doesn't draw them again. */
    public static final Map previewCache = new HashMap();

    /**
     * width x height px; style overrides the design's (a WidgetStyle, else ignored); values are the
     * placed widget's own (ProfileEditorActivity saves them), null for a preview; options (an
     * OptionsHolder) lays more values over them; configuration (a Configuration) gives the font
     * scale. The other arguments (fit, a FitMode, among them) are the callers' defaults (mask in
     * defaults) and are not read.
     */
    public static Bitmap render(Context context, WidgetDefinition widget, Object style, int width, int height, Object unused5, JsonObject values, boolean unused7, Object unused8, Object options, Object configuration, Object fit, Object unused12, Object unused13, int defaults) {
        // A style argument of any other class, including null, falls back to the design's own
        // style.
        WidgetStyle s = style instanceof WidgetStyle ? (WidgetStyle) style : widget.style;
        float density = context.getResources().getDisplayMetrics().density;
        // createBitmap rejects a width or height of 0, so a zero-size request still yields a 1x1
        // bitmap, while the card and bounds below keep the requested numbers.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color(s.backgroundColor, 0xFF17171D));
        // setAlpha must follow setColor, because setColor also sets the alpha. backgroundOpacity
        // is a percentage: 60 gives 60 * 255 / 100 = 153 in integer arithmetic. A disabled
        // background is drawn fully transparent.
        paint.setAlpha(s.backgroundEnabled ? s.backgroundOpacity * 255 / 100 : 0);
        RectF card = new RectF(0, 0, width, height);
        // The corner radius is in dp: 16 at density 2.75 becomes 44 px.
        canvas.drawRoundRect(card, s.cornerRadius * density, s.cornerRadius * density, paint);
        float padding = s.padding * density;
        // Padding is in dp and insets all four sides. For example, 12 at density 2 on a 200 px
        // wide card gives bounds from 24 to 176.
        RectF bounds = new RectF(padding, padding, width - padding, height - padding);
        // Without a Configuration, text is not scaled by the user's font size.
        float fontScale = configuration instanceof Configuration ? ((Configuration) configuration).fontScale : 1.0F;
        // Values are layered from the design's properties, then the widget's values, then the
        // holder's values. For example, properties {unit: C} with values {unit: F} draw with F.
        TypeRegistry.findByType(widget.type).draw(new DrawContext(context, canvas, width, height, bounds, new WidgetTheme(s, density, fontScale), options(widget.properties, options instanceof OptionsHolder ? options(values, ((OptionsHolder) options).values) : values), widget));
        return bitmap;
    }

    /** values (the design's properties, say), each replaced by over's value of that key (the widget's own). */
    public static JsonObject options(JsonObject values, JsonObject over) {
        // putAll on a LinkedHashMap keeps the position of a key from values when over replaces it,
        // and appends keys that only over has.
        Map<String, JsonElement> options = new LinkedHashMap<>();
        if (values != null) {
            options.putAll(values);
        }
        if (over != null) {
            options.putAll(over);
        }
        // With both arguments null, the result is an empty JsonObject.
        return new JsonObject(options);
    }

    /** The widget's own value of key, else the design's property, else fallback. */
    public static String value(JsonObject values, WidgetDefinition widget, String key, String fallback) {
        // A key present in values is taken from there. Otherwise the design's property is used,
        // even when values is null.
        JsonElement e = values != null && values.get(key) != null ? values.get(key) : widget.properties.get(key);
        // Only a primitive yields its content (12 gives "12"); a nested object or array, or a
        // missing key, gives fallback.
        return e instanceof JsonPrimitive ? JsonElementKt.getJsonPrimitive(e).getContent() : fallback;
    }

    /**
     * Parses #RRGGBB, #AARRGGBB or a colour name. Any RuntimeException from parseColor, such as
     * IllegalArgumentException for an unknown name, returns fallback instead.
     */
    public static int color(String value, int fallback) {
        try {
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
