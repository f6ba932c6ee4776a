/*
 * Reads and writes PropertyField as a raw JSON object rather than through generated element
 * indices. deserialize decodes one JsonObject, records which known keys were present, and pulls
 * each field out with fallbacks. serialize builds an ordered map and emits it as a single
 * JsonObject.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.json.JsonObject;

/**
 * Serializer of PropertyField for the kit's JSON format: {"key" (required), "type", "label",
 * "defaultValue" (any JSON value), "options" (strings), "required", "showIf": {"key", "equals"}};
 * a field left out takes PropertyField's default.
 */
public final class PropertyFieldSerializer implements KSerializer {
    public static final PropertyFieldSerializer INSTANCE = new PropertyFieldSerializer();
    public static final String[] NAMES = {"key", "type", "label", "defaultValue", "options", "required", "showIf"};

    @Override
    public final SerialDescriptor getDescriptor() {
        // The descriptor is JsonObject's, and both methods cast to JsonDecoder or JsonEncoder, so
        // only a Json format can use this serializer; any other fails with ClassCastException.
        return JsonObject.Companion.serializer().getDescriptor();
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        JsonObject o = JsonElementKt.getJsonObject(((JsonDecoder) decoder).decodeJsonElement());
        int seen = 0;
        for (int i = 0; i < NAMES.length; i++) {
            // Bit i is set when NAMES[i] is present: keys key, label and required give bits 0, 2
            // and 5, so seen is 1 + 4 + 32 = 37.
            seen |= o.containsKey(NAMES[i]) ? 1 << i : 0;
        }
        List options = new ArrayList();
        // A missing or non-array options yields an empty list; each element must be a JSON
        // primitive, and its content is its text, so the number 3 becomes "3".
        if (o.get("options") instanceof JsonArray) {
            for (JsonElement option : (JsonArray) o.get("options")) {
                options.add(JsonElementKt.getJsonPrimitive(option).getContent());
            }
        }
        JsonElement showIf = o.get("showIf");
        // Any non-object showIf, a string for instance, becomes null; inside it a missing key or
        // equals is given the fallback "".
        ShowCondition condition = showIf instanceof JsonObject
                ? new ShowCondition(FontFileReader.getString((JsonObject) showIf, "key", ""), FontFileReader.getString((JsonObject) showIf, "equals", "")) : null;
        // A JSON null defaultValue is a JsonNull, not a missing key, so it still becomes a Value
        // wrapping JsonNull.
        return new PropertyField(seen, FontFileReader.getString(o, "key", null), FontFileReader.getString(o, "type", null),
                FontFileReader.getString(o, "label", null), o.get("defaultValue") != null ? new PropertyDefault.Value(o.get("defaultValue")) : null,
                options, FontFileReader.getBoolean(o, "required", false), condition);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PropertyField field = (PropertyField) value;
        // LinkedHashMap keeps the output keys in insertion order: key, type, label, defaultValue,
        // options, required, showIf.
        Map<String, JsonElement> map = new LinkedHashMap<>();
        // A null key, type or label is written as JSON null, since JsonPrimitive of a null string
        // gives JsonNull.
        map.put("key", JsonElementKt.JsonPrimitive(field.key));
        map.put("type", JsonElementKt.JsonPrimitive(field.type));
        map.put("label", JsonElementKt.JsonPrimitive(field.label));
        // Only a Value default is written; with no default the defaultValue key is left out.
        if (field.defaultValue instanceof PropertyDefault.Value) {
            map.put("defaultValue", ((PropertyDefault.Value) field.defaultValue).value);
        }
        List<JsonElement> options = new ArrayList<>();
        for (Object option : field.options) {
            options.add(JsonElementKt.JsonPrimitive((String) option));
        }
        // options and required are always written, an empty list as []; showIf only when set.
        map.put("options", new JsonArray(options));
        map.put("required", JsonElementKt.JsonPrimitive(field.required));
        if (field.showIf != null) {
            Map<String, JsonElement> condition = new LinkedHashMap<>();
            condition.put("key", JsonElementKt.JsonPrimitive(field.showIf.key));
            condition.put("equals", JsonElementKt.JsonPrimitive(field.showIf.equals));
            map.put("showIf", new JsonObject(condition));
        }
        ((JsonEncoder) encoder).encodeJsonElement(new JsonObject(map));
    }
}
