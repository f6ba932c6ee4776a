/*
 * Serializes a JSON array value as a list structure whose elements are written by the JSON element
 * serializer. Deserializing reads a list of elements with an ArrayListSerializer and wraps it back
 * into a JSON array value.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ListSerializer implements KSerializer2 {
    public static final JsonArrayDescriptor descriptor = JsonArrayDescriptor.INSTANCE;
    public static final ListSerializer INSTANCE = new ListSerializer();

    @Override // unnamed.KSerializer2
    public final void serialize(SerialEncoder encoder, Object obj) {
        JsonArrayValue jsonArray = (JsonArrayValue) obj;
        LauncherUtils.asJsonEncoder(encoder);
        KSerializer2 elementSerializer = JsonElementSerializer.INSTANCE;
        // A list descriptor wrapping the element descriptor is built on every call and used for
        // the structure and for each element.
        ArrayListClassDescriptor listDescriptor = new ArrayListClassDescriptor(Objects.requireNonNull(elementSerializer.getDescriptor()));
        int size = jsonArray.size();
        SerialEncoder compositeEncoder = encoder.beginStructure(listDescriptor);
        Iterator it = jsonArray.iterator();
        // Encodes exactly size elements in iterator order, with indexes starting at 0.
        for (int i = 0; i < size; i++) {
            compositeEncoder.encodeElement(listDescriptor, i, elementSerializer, it.next());
        }
        compositeEncoder.endStructure(listDescriptor);
    }

    @Override // unnamed.KSerializer2
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.KSerializer2
    public final Object deserialize(SerialDecoder decoder) {
        LauncherUtils.asJsonDecoder(decoder);
        // The decoded element list becomes the new array's contents.
        return new JsonArrayValue((List) new ArrayListSerializer(JsonElementSerializer.INSTANCE).readList(decoder));
    }
}
