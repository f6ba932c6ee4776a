/*
 * kotlinx.serialization serializer for WatchComplication with two elements, indexed 0 and 1.
 * Decoding starts from defaults, then loops over whatever element indices the format reports, in
 * any order. Encoding always writes slotId. It writes providerId only when providerId is non-null
 * or the format asks for defaults.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/** Serializer of a complication slot: {"slotId": text, "providerId": text or null}. */
public final class WatchComplicationSerializer implements GeneratedSerializer<WatchComplication> {
    public static final WatchComplicationSerializer INSTANCE = new WatchComplicationSerializer();
    /**
     * The element count 2 must match the two addElement calls below and the indices that
     * deserialize and serialize use.
     */
    public static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("unnamed.WatchComplication", INSTANCE, 2);
    public static final KSerializer nullableText = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);

    static {
        // The true flag marks each element optional, so input that lacks a field still decodes,
        // using the default for that field.
        descriptor.addElement("slotId", true);
        descriptor.addElement("providerId", true);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        // Order follows the element indices: index 0 is a plain string and index 1 a nullable
        // string.
        return new KSerializer[]{StringSerializer.INSTANCE, nullableText};
    }

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer[0];
    }

    @Override
    public final WatchComplication deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        // Defaults used when the input lacks an element; providerId stays null unless it is given.
        String slotId = "";
        String providerId = null;
        while (true) {
            int index = in.decodeElementIndex(descriptor);
            // DECODE_DONE ends the loop once the format reports no more elements.
            if (index == CompositeDecoder.DECODE_DONE) break;
            switch (index) {
                case 0:
                    slotId = in.decodeStringElement(descriptor, 0);
                    break;
                case 1:
                    // The value decoded so far is passed in as the previous value for the nullable
                    // decode.
                    providerId = (String) in.decodeNullableSerializableElement(descriptor, 1, nullableText, providerId);
                    break;
                default:
                    // Any index other than 0 or 1 counts as an unknown field and fails decoding.
                    throw new UnknownFieldException(index);
            }
        }
        // Reached only after DECODE_DONE, so an exception inside the loop skips endStructure.
        in.endStructure(descriptor);
        return new WatchComplication(slotId, providerId);
    }

    @Override
    public final void serialize(Encoder encoder, WatchComplication value) {
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeStringElement(descriptor, 0, value.slotId);
        // A null providerId is left out unless defaults are encoded, giving {"slotId":"a"} rather
        // than {"slotId":"a","providerId":null}.
        if (out.shouldEncodeElementDefault(descriptor, 1) || value.providerId != null) {
            out.encodeNullableSerializableElement(descriptor, 1, nullableText, value.providerId);
        }
        out.endStructure(descriptor);
    }
}
