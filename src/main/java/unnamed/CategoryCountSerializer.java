/*
 * Encodes and decodes a CategoryCount as a two-element structure: a required string name at index
 * 0 and an optional int widgetCount at index 1. serialize always writes the name, then writes
 * widgetCount only when it is non-zero or the encoder asks for defaults. deserialize reads
 * elements in whatever order the decoder reports them and records which ones appeared in a bit
 * mask passed to the CategoryCount constructor. The single INSTANCE serves both directions through
 * one static descriptor.
 */
package unnamed;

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
import kotlinx.serialization.internal.StringSerializer;

public final class CategoryCountSerializer implements GeneratedSerializer {

    public static final CategoryCountSerializer INSTANCE = new CategoryCountSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The trailing 2 is the element count; the second argument of addElement marks an element
        // optional, so only widgetCount may be absent.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.CategoryCount", INSTANCE, 2);
        generated.addElement("name", false);
        generated.addElement("widgetCount", true);
        descriptor = generated;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CategoryCount self = (CategoryCount) value;
        SerialDescriptor descriptor = CategoryCountSerializer.descriptor;
        CompositeEncoder beginEncoding = encoder.beginStructure(descriptor);

        beginEncoding.encodeStringElement(descriptor, 0, self.name);
        // Example: widgetCount 0 with an encoder that skips defaults writes only the name, while
        // widgetCount 3 is always written.
        if (beginEncoding.shouldEncodeElementDefault(descriptor, 1) || self.widgetCount != 0) {
            beginEncoding.encodeIntElement(descriptor, 1, self.widgetCount);
        }
        beginEncoding.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int elementIndex;
        SerialDescriptor desc = CategoryCountSerializer.descriptor;
        CompositeDecoder beginDecoding = decoder.beginStructure(desc);

        String name = null;
        // Bit 1 marks name seen and bit 2 marks widgetCount seen, so input with only a name gives
        // 1 and input with both gives 3. When absent, name stays null and widgetCount stays 0.
        int seenMask = 0;
        boolean reading = true;
        int widgetCount = 0;
        do {
            elementIndex = beginDecoding.decodeElementIndex(desc);
            switch (elementIndex) {
                // -1 is the decoder's end-of-structure signal and the only way the loop ends
                // normally.
                case -1:
                    reading = false;
                    break;
                case 0:
                    name = beginDecoding.decodeStringElement(desc, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    widgetCount = beginDecoding.decodeIntElement(desc, 1);
                    seenMask |= 2;
                    break;
                default:
                    // An unknown index is reported without calling endStructure.
                    throw new UnknownFieldException(elementIndex);
            }
        }
        while (reading);

        beginDecoding.endStructure(desc);
        return new CategoryCount(name, seenMask, widgetCount);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return CategoryCountSerializer.descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order matches the descriptor indices: the string serializer for index 0, the int
        // serializer for index 1.
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return new KSerializer[0];
    }
}
