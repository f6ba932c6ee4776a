/*
 * Converts WidgetStyle to and from a JSON object field by field. It only works with the Json
 * format, because both directions cast to JsonDecoder or JsonEncoder. Decoding reads each key
 * through the helpers text, number and flag, which return WidgetStyle.DEFAULT's value for a
 * missing or unusable key. Encoding walks a flat array of name and value pairs, writing each value
 * as a JSON primitive or as JSON null.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Serializer of WidgetStyle for the kit's JSON format: each field under its own name, a field left
 * out takes WidgetStyle.DEFAULT's value.
 */
public final class WidgetStyleSerializer implements KSerializer {
    public static final WidgetStyleSerializer INSTANCE = new WidgetStyleSerializer();

    @Override
    public final SerialDescriptor getDescriptor() {
        // Reports the descriptor of a plain JsonObject, since the style is carried as a free-form
        // object rather than a described class.
        return JsonObject.Companion.serializer().getDescriptor();
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // getJsonObject throws IllegalArgumentException when the element is not an object, such as
        // an array or a string.
        JsonObject o = JsonElementKt.getJsonObject(((JsonDecoder) decoder).decodeJsonElement());
        // A missing key keeps DEFAULT's value, so {"padding": 8} changes only padding.
        WidgetStyle d = WidgetStyle.DEFAULT;
        // The arguments must follow WidgetStyle's constructor order. Integer fields are read as
        // floats and truncated, so opacity 87.9 becomes 87. The paddingHorizontal and
        // paddingVertical checks take DEFAULT's value when the key is missing, null, or an object
        // or array. A primitive that is not a number, such as "abc", gives 0 instead.
        return new WidgetStyle(text(o, "backgroundColor", d.backgroundColor), text(o, "textColor", d.textColor),
                text(o, "shapeBackgroundColor", d.shapeBackgroundColor), text(o, "borderColor", d.borderColor),
                number(o, "borderWidth", d.borderWidth), number(o, "cornerRadius", d.cornerRadius),
                (int) number(o, "opacity", d.opacity), flag(o, "backgroundEnabled", d.backgroundEnabled),
                (int) number(o, "backgroundOpacity", d.backgroundOpacity), flag(o, "shadow", d.shadow),
                number(o, "padding", d.padding), text(o, "fontFamily", d.fontFamily), number(o, "fontSize", d.fontSize),
                text(o, "fontWeight", d.fontWeight), number(o, "letterSpacing", d.letterSpacing),
                text(o, "textAlignment", d.textAlignment), text(o, "clickAction", d.clickAction),
                text(o, "longPressAction", d.longPressAction), text(o, "appearance", d.appearance),
                text(o, "backgroundImage", d.backgroundImage), text(o, "backgroundBinding", d.backgroundBinding),
                flag(o, "backgroundBlur", d.backgroundBlur), number(o, "backgroundBlurRadius", d.backgroundBlurRadius),
                text(o, "gradientColor", d.gradientColor), (int) number(o, "gradientAngle", d.gradientAngle),
                text(o, "shadowColor", d.shadowColor), flag(o, "textShadow", d.textShadow),
                text(o, "fontStyle", d.fontStyle), text(o, "textTransform", d.textTransform),
                number(o, "lineHeight", d.lineHeight), text(o, "presetId", d.presetId), text(o, "presetName", d.presetName),
                number(o, "contentScale", d.contentScale),
                !(o.get("paddingHorizontal") instanceof JsonPrimitive) || o.get("paddingHorizontal") instanceof JsonNull ? d.paddingHorizontal : Float.valueOf(number(o, "paddingHorizontal", 0f)),
                !(o.get("paddingVertical") instanceof JsonPrimitive) || o.get("paddingVertical") instanceof JsonNull ? d.paddingVertical : Float.valueOf(number(o, "paddingVertical", 0f)),
                number(o, "marginHorizontal", d.marginHorizontal), number(o, "marginVertical", d.marginVertical));
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Throws ClassCastException for anything but a WidgetStyle.
        WidgetStyle s = (WidgetStyle) value;
        // Names and values alternate, and their order becomes the key order of the JSON. A new
        // field needs an entry here and a matching read in deserialize.
        Object[] fields = {"backgroundColor", s.backgroundColor, "textColor", s.textColor, "shapeBackgroundColor", s.shapeBackgroundColor,
                "borderColor", s.borderColor, "borderWidth", s.borderWidth, "cornerRadius", s.cornerRadius, "opacity", s.opacity,
                "backgroundEnabled", s.backgroundEnabled, "backgroundOpacity", s.backgroundOpacity, "shadow", s.shadow,
                "padding", s.padding, "fontFamily", s.fontFamily, "fontSize", s.fontSize, "fontWeight", s.fontWeight,
                "letterSpacing", s.letterSpacing, "textAlignment", s.textAlignment, "clickAction", s.clickAction,
                "longPressAction", s.longPressAction, "appearance", s.appearance, "backgroundImage", s.backgroundImage,
                "backgroundBinding", s.backgroundBinding, "backgroundBlur", s.backgroundBlur,
                "backgroundBlurRadius", s.backgroundBlurRadius, "gradientColor", s.gradientColor,
                "gradientAngle", s.gradientAngle, "shadowColor", s.shadowColor, "textShadow", s.textShadow,
                "fontStyle", s.fontStyle, "textTransform", s.textTransform, "lineHeight", s.lineHeight,
                "presetId", s.presetId, "presetName", s.presetName, "contentScale", s.contentScale,
                "paddingHorizontal", s.paddingHorizontal, "paddingVertical", s.paddingVertical,
                "marginHorizontal", s.marginHorizontal, "marginVertical", s.marginVertical};
        Map<String, JsonElement> map = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            Object v = fields[i + 1];
            // A null value is written as JSON null, which deserialize reads back as DEFAULT's
            // value. Booleans and numbers keep their JSON types, and every other value is cast to
            // String.
            map.put((String) fields[i], v == null ? JsonNull.INSTANCE : v instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) v)
                    : v instanceof Number ? JsonElementKt.JsonPrimitive((Number) v) : JsonElementKt.JsonPrimitive((String) v));
        }
        ((JsonEncoder) encoder).encodeJsonElement(new JsonObject(map));
    }

    /**
     * Missing or null gives fallback. A number gives its text (12 gives "12"), and an object or
     * array makes getJsonPrimitive throw.
     */
    private static String text(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e instanceof JsonNull ? fallback : JsonElementKt.getJsonPrimitive(e).getContent();
    }

    /**
     * getFloatOrNull parses the primitive's content, so both 12 and "12" give 12. A non-numeric
     * value such as "abc", null, or a non-primitive gives fallback.
     */
    private static float number(JsonObject o, String key, float fallback) {
        JsonElement e = o.get(key);
        Float value = e instanceof JsonPrimitive ? JsonElementKt.getFloatOrNull((JsonPrimitive) e) : null;
        return value == null ? fallback : value;
    }

    /**
     * Only content reading true or false sets the flag; 1, "yes", null or a non-primitive give
     * fallback.
     */
    private static boolean flag(JsonObject o, String key, boolean fallback) {
        JsonElement e = o.get(key);
        Boolean value = e instanceof JsonPrimitive ? JsonElementKt.getBooleanOrNull((JsonPrimitive) e) : null;
        return value == null ? fallback : value;
    }
}
