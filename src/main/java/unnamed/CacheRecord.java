/*
 * Holds one cached list-widget page and converts it to and from JSON through a hand-written
 * kotlinx serializer. Companion.serializer() hands out the single Serializer instance. serialize
 * builds one JSON object with version, savedAt, stale and items, and deserialize reads that object
 * back, with defaults for missing fields. Both directions cast to JsonEncoder or JsonDecoder, so
 * this serializer works only with the JSON format.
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
 * A page of a list widget as the widget-pages cache keeps it (WidgetPageWriter, WidgetPageLoader):
 * the cache format's version, when it was saved, whether it is stale, and its items (JSON values).
 */
public final class CacheRecord {
    public static final Companion Companion = new Companion();
    public final int version;
    public final long savedAt;
    public final boolean stale;
    public final List items;

    public CacheRecord(int version, long savedAt, boolean stale, List items) {
        this.version = version;
        this.savedAt = savedAt;
        this.stale = stale;
        this.items = items;
    }

    public static final class Companion {
        public KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /** {"version", "savedAt", "stale", "items": [...]}; a field left out reads as 0, false or none. */
    public static final class Serializer implements KSerializer {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            // It describes itself as a JSON object because both directions read or write one whole
            // JsonElement rather than going field by field.
            return JsonObject.Companion.serializer().getDescriptor();
        }

        @Override
        public Object deserialize(Decoder decoder) {
            // The cast throws ClassCastException for a decoder that is not a JSON decoder.
            // getJsonObject fails when the top-level element is not an object.
            JsonObject o = JsonElementKt.getJsonObject(((JsonDecoder) decoder).decodeJsonElement());
            JsonElement items = o.get("items");
            // savedAt is read as text and parsed with Long.parseLong, which throws
            // NumberFormatException for anything that is not a decimal long; a missing field gives
            // "0", so 0. If items is absent or not an array, the record gets an empty list. An
            // array is copied into a new ArrayList.
            return new CacheRecord(FontFileReader.getInt(o, "version", 0), Long.parseLong(FontFileReader.getString(o, "savedAt", "0")),
                    FontFileReader.getBoolean(o, "stale", false), items instanceof JsonArray ? new ArrayList<>((JsonArray) items) : new ArrayList<>());
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            CacheRecord record = (CacheRecord) value;
            // LinkedHashMap keeps insertion order, so the JSON is always written as version,
            // savedAt, stale, items.
            Map<String, JsonElement> map = new LinkedHashMap<>();
            map.put("version", JsonElementKt.JsonPrimitive(record.version));
            map.put("savedAt", JsonElementKt.JsonPrimitive(record.savedAt));
            map.put("stale", JsonElementKt.JsonPrimitive(record.stale));
            // The raw list becomes the array's content, so its elements are expected to be
            // JsonElements, as deserialize produces them.
            map.put("items", new JsonArray(record.items));
            ((JsonEncoder) encoder).encodeJsonElement(new JsonObject(map));
        }
    }
}
