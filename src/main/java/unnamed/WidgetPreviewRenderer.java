package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.HashMap;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Draws a design of the widget kit into a bitmap (the gallery's previews, the drag image and the
 * kit widget on the home page): the card in its style's colours and corner radius, and its
 * content from the widget's values over the design's properties. A "profile" design shows its
 * photo (or the name's initial) with the name and the contact's number.
 */
public final class WidgetPreviewRenderer {
    /** Rendered previews by design id and size, so a gallery scroll doesn't draw them again. */
    public static final Map previewCache = new HashMap();

    /**
     * width x height px; style overrides the design's (a WidgetStyle, else ignored); values are the
     * placed widget's own (ProfileEditorActivity saves them), null for a preview. The other
     * arguments are the callers' defaults (mask in defaults) and are not read.
     */
    public static Bitmap render(Context context, WidgetDefinition widget, Object style, int width, int height, Object unused5, JsonObject values, boolean unused7, Object unused8, Object unused9, Object configuration, Object unused11, Object unused12, Object unused13, int defaults) {
        WidgetStyle s = style instanceof WidgetStyle ? (WidgetStyle) style : widget.style;
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color(s.backgroundColor, 0xFF17171D));
        paint.setAlpha(s.backgroundEnabled ? s.backgroundOpacity * 255 / 100 : 0);
        RectF card = new RectF(0, 0, width, height);
        canvas.drawRoundRect(card, s.cornerRadius * density, s.cornerRadius * density, paint);
        int textColor = color(s.textColor, Color.WHITE);
        String name = value(values, widget, "name", widget.name);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(textColor);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(Math.min(height * 0.22f, s.fontSize * density * 1.5f));
        if ("profile".equals(widget.type)) {
            float radius = Math.min(width, height) * 0.22f;
            float cx = width / 2f;
            float cy = height * 0.38f;
            String photo = value(values, widget, "photo", null);
            Bitmap picture = null;
            if (photo != null) {
                try (java.io.FileInputStream in = new java.io.FileInputStream(photo)) {
                    picture = BitmapFactory.decodeStream(in);
                } catch (java.io.IOException e) {
                    android.util.Log.w("WidgetPreviewRenderer", "No photo at " + photo);
                }
            }
            Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (picture != null) {
                BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(picture, (int) (2 * radius), (int) (2 * radius), true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                matrix.setTranslate(cx - radius, cy - radius);
                shader.setLocalMatrix(matrix);
                circle.setShader(shader);
                canvas.drawCircle(cx, cy, radius, circle);
            } else {
                circle.setColor(color(s.gradientColor.isEmpty() ? "#FF3030" : s.gradientColor, 0xFFFF3030));
                canvas.drawCircle(cx, cy, radius, circle);
                Paint initial = new Paint(text);
                initial.setTextSize(radius);
                canvas.drawText(name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase(), cx, cy + radius * 0.35f, initial);
            }
            canvas.drawText(name, cx, cy + radius + text.getTextSize() * 1.2f, text);
            String phone = value(values, widget, "phone", "");
            if (!phone.isEmpty()) {
                Paint small = new Paint(text);
                small.setTextSize(text.getTextSize() * 0.7f);
                canvas.drawText(phone, cx, cy + radius + text.getTextSize() * 2.1f, small);
            }
        } else {
            canvas.drawText(name, width / 2f, height / 2f + text.getTextSize() * 0.35f, text);
        }
        return bitmap;
    }

    /** The widget's own value of key, else the design's property, else fallback. */
    public static String value(JsonObject values, WidgetDefinition widget, String key, String fallback) {
        JsonElement e = values != null && values.get(key) != null ? values.get(key) : widget.properties.get(key);
        return e instanceof JsonPrimitive ? JsonElementKt.getJsonPrimitive(e).getContent() : fallback;
    }

    static int color(String value, int fallback) {
        try {
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
