/*
 * Reads and writes ExtraData as a plain JSON object, using JsonObject's descriptor so formats see
 * the same shape.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.json.JsonObject;

/** Serializer of ExtraData for the kit's JSON format: the object as it is. */
public final class ExtraMapSerializer implements KSerializer {
    public static final ExtraMapSerializer INSTANCE = new ExtraMapSerializer();

    @Override
    public final SerialDescriptor getDescriptor() {
        return JsonObject.Companion.serializer().getDescriptor();
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Only a JSON decoder works here: any other decoder fails the cast, and an element that is
        // not an object fails getJsonObject. The JsonObject itself becomes the map.
        return new ExtraData(JsonElementKt.getJsonObject(((JsonDecoder) decoder).decodeJsonElement()));
    }

    /**
     * Wraps the map back into a JsonObject, so its values must be JsonElements, as they are in
     * decoded maps.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        ((JsonEncoder) encoder).encodeJsonElement(new JsonObject(((ExtraData) value).value));
    }
}
