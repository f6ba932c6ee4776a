/*
 * Models the stored catalogue and converts it to and from JSON by hand. deserialize reads the
 * whole input as one JsonObject, takes the version through FontFileReader.getInt with 0 as the
 * fallback, and builds each list by passing every array item through that entry's own serializer.
 * serialize builds the same object shape back. Both directions go through the Json instance taken
 * from the encoder or decoder, so the entry serializers see the same settings as the outer call.
 * The Companion hands out the single Serializer, which CatalogSaver uses to write the file.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.json.JsonObject;

/**
 * The widget kit's catalogue as CatalogStore keeps it in the app's files: its version, the
 * categories (CategoryCount) and the designs (WidgetDefinition).
 */
public final class Catalog {
    /**
     * Shared instance with version 0 and two empty lists, so code can have a catalogue in hand
     * before any file has been read.
     */
    public static final Catalog EMPTY = new Catalog(0, CollectionsKt.emptyList(), CollectionsKt.emptyList());
    public static final Companion Companion = new Companion();
    public final int catalogVersion;
    /**
     * Raw lists: categories holds CategoryCount values and widgets holds WidgetDefinition values;
     * the casts happen only inside the entry serializers.
     */
    public final List categories;
    public final List widgets;

    public Catalog(int catalogVersion, List categories, List widgets) {
        this.catalogVersion = catalogVersion;
        this.categories = categories;
        this.widgets = widgets;
    }

    public static final class Companion {
        public KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /** {"catalogVersion", "categories": [...], "widgets": [...]}, each entry by its own serializer. */
    public static final class Serializer implements KSerializer {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            // The descriptor is borrowed from JsonObject because the value is read and written as
            // a whole JSON object. The casts to JsonDecoder and JsonEncoder tie this serializer to
            // the Json format; any other format would throw ClassCastException.
            return JsonObject.Companion.serializer().getDescriptor();
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Json json = ((JsonDecoder) decoder).getJson();
            // getJsonObject throws when the top-level element is not an object, for example an
            // array or a bare number.
            JsonObject o = JsonElementKt.getJsonObject(((JsonDecoder) decoder).decodeJsonElement());
            return new Catalog(FontFileReader.getInt(o, "catalogVersion", 0), list(json, o.get("categories"), CategoryCountSerializer.INSTANCE),
                    list(json, o.get("widgets"), WidgetDefinitionSerializer.INSTANCE));
        }

        static List list(Json json, JsonElement array, KSerializer serializer) {
            List list = new ArrayList();
            // An absent key (o.get returns null), a JSON null or any other non-array gives an
            // empty list rather than an error. For example, "widgets": null loads as no widgets.
            if (array instanceof JsonArray) {
                for (JsonElement item : (JsonArray) array) {
                    list.add(json.decodeFromJsonElement(serializer, item));
                }
            }
            return list;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            Catalog catalog = (Catalog) value;
            Json json = ((JsonEncoder) encoder).getJson();
            List<JsonElement> categories = new ArrayList<>();
            for (Object category : catalog.categories) {
                categories.add(json.encodeToJsonElement(CategoryCountSerializer.INSTANCE, category));
            }
            List<JsonElement> widgets = new ArrayList<>();
            for (Object widget : catalog.widgets) {
                widgets.add(json.encodeToJsonElement(WidgetDefinitionSerializer.INSTANCE, widget));
            }
            // LinkedHashMap keeps insertion order, so the output always lists catalogVersion, then
            // categories, then widgets.
            Map<String, JsonElement> map = new LinkedHashMap<>();
            map.put("catalogVersion", JsonElementKt.JsonPrimitive(catalog.catalogVersion));
            map.put("categories", new JsonArray(categories));
            map.put("widgets", new JsonArray(widgets));
            ((JsonEncoder) encoder).encodeJsonElement(new JsonObject(map));
        }
    }
}
