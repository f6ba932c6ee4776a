/*
 * Encodes and decodes CategoriesResponse2 through the kotlinx structure API, in the shape of a
 * plugin-generated serializer. It uses a fixed two-element descriptor. Elements are written only
 * when they differ from their default or when the format asks for defaults. The decode loop
 * accepts fields in any order and records which ones were seen in a bitmask. That mask goes to the
 * CategoriesResponse2 constructor together with the values. The list serializer for categories is
 * taken lazily from CategoriesResponse2.$childSerializers[1] on every use.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** Serializer of CategoriesResponse2 (the kit's "categories" answer): catalogVersion at 0, categories at 1, both optional. */
public final class CategoriesResponseSerializer implements GeneratedSerializer {
    public static final CategoriesResponseSerializer INSTANCE = new CategoriesResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Element indexes follow the addElement order, catalogVersion 0 and categories 1, and the
        // serialize, deserialize and childSerializers code all depends on that order.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.CategoriesResponse", INSTANCE, 2);
        generated.addElement("catalogVersion", true);
        generated.addElement("categories", true);
        descriptor = generated;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CategoriesResponse2 self = (CategoriesResponse2) value;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // A version of 0 is left out unless the encoder encodes defaults. A version of 3, for
        // example, is always written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || self.catalogVersion != 0) {
            output.encodeIntElement(descriptor, 0, self.catalogVersion);
        }
        // An empty list counts as the default, so it is left out in the same way as a version of
        // 0.
        if (output.shouldEncodeElementDefault(descriptor, 1) || !self.categories.isEmpty()) {
            output.encodeSerializableElement(descriptor, 1, (KSerializer) CategoriesResponse2.$childSerializers[1].getValue(), self.categories);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        int seen = 0;
        int catalogVersion = 0;
        // Stays null when the input has no categories key; bit 2 of seen then stays clear, so the
        // constructor can tell an absent list from an empty one.
        List categories = null;
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            // -1 is the decoder's end-of-structure signal.
            if (index == -1) {
                break;
            } else if (index == 0) {
                catalogVersion = input.decodeIntElement(descriptor, 0);
                // Bit 1 marks index 0 and bit 2 marks index 1. For example, input holding only
                // categories ends with seen = 2.
                seen |= 1;
            } else if (index == 1) {
                // The previous value is passed in, so a repeated key is handled as the decoder
                // chooses rather than throwing.
                categories = (List) input.decodeSerializableElement(descriptor, 1, (KSerializer) CategoriesResponse2.$childSerializers[1].getValue(), categories);
                seen |= 2;
            } else {
                // Any other index means the decoder and this descriptor disagree, so decoding
                // stops here.
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        return new CategoriesResponse2(seen, catalogVersion, categories);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the descriptor indexes: an int serializer for 0, the list
        // serializer for 1.
        return new KSerializer[]{IntSerializer.INSTANCE, (KSerializer) CategoriesResponse2.$childSerializers[1].getValue()};
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return new KSerializer[0];
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
