/*
 * Converts a DesignTheme to and from kotlinx.serialization's structured form. It has two elements:
 * index 0 is the required id string and index 1 is the optional palette list. The shared
 * descriptor and the palette list serializer are built once in static fields. The static block
 * registers the element names in index order, so the indexes used in deserialize and serialize
 * must stay matched to it. Decoding collects elements in whatever order they arrive and builds the
 * theme only at the end, while encoding always writes id and writes palette only when needed.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/** Serializer of a design theme: {"id": text (required), "palette": [colour texts]}. */
public final class DesignThemeSerializer implements GeneratedSerializer<DesignTheme> {
    public static final DesignThemeSerializer INSTANCE = new DesignThemeSerializer();
    /**
     * The 2 is the element count; it must match the two addElement calls below, which take indexes
     * 0 and 1 in the order they are added.
     */
    public static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("unnamed.DesignTheme", INSTANCE, 2);
    public static final ArrayListSerializer palette = new ArrayListSerializer(StringSerializer.INSTANCE);

    static {
        descriptor.addElement("id", false);
        // The true flag marks palette as optional, so input without it decodes to the empty-list
        // default set in deserialize.
        descriptor.addElement("palette", true);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, palette};
    }

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer[0];
    }

    @Override
    public final DesignTheme deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        String id = null;
        // Starts as the empty list so a missing palette gives an empty palette; it is also passed
        // as the previous value when the element is decoded.
        List colours = EmptyList.INSTANCE;
        // Bit 1 records id and bit 2 records palette; for example, input holding only id leaves
        // seen at 1, which passes the id check below.
        int seen = 0;
        while (true) {
            int index = in.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) break;
            switch (index) {
                case 0:
                    id = in.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    colours = (List) in.decodeSerializableElement(descriptor, 1, palette, colours);
                    seen |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        in.endStructure(descriptor);
        // Only id is required: mask 1 tests its bit, and a missing id throws with the seen bits
        // and the descriptor that names the field.
        if ((seen & 1) == 0) PluginExceptionsKt.throwMissingFieldException(seen, 1, descriptor);
        return new DesignTheme(id, colours);
    }

    @Override
    public final void serialize(Encoder encoder, DesignTheme value) {
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeStringElement(descriptor, 0, value.id);
        // An empty palette is left out unless the format asks for defaults to be written, which
        // mirrors the empty default used when decoding.
        if (out.shouldEncodeElementDefault(descriptor, 1) || !value.palette.isEmpty()) {
            out.encodeSerializableElement(descriptor, 1, palette, value.palette);
        }
        out.endStructure(descriptor);
    }
}
