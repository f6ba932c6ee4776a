/*
 * Reads and writes a WffConfig as a two-element structure through kotlinx.serialization. The
 * shared descriptor lists path at index 0 as required and version at index 1 as optional.
 * deserialize loops over the element indices the decoder reports, tracks which ones arrived, and
 * checks the required one after the structure ends.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/** Serializer of WffConfig: {"path": text (required), "version": number (default 1)}. */
public final class WffConfigSerializer implements GeneratedSerializer<WffConfig> {
    public static final WffConfigSerializer INSTANCE = new WffConfigSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("unnamed.WffConfig", INSTANCE, 2);

    static {
        descriptor.addElement("path", false);
        descriptor.addElement("version", true);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer[0];
    }

    @Override
    public final WffConfig deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        String path = null;
        // version starts at its default, so input without the key keeps 1.
        int version = 1;
        // Bit 1 records path and bit 2 records version; only bit 1 is required.
        int seen = 0;
        while (true) {
            int index = in.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) break;
            switch (index) {
                case 0:
                    path = in.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    version = in.decodeIntElement(descriptor, 1);
                    seen |= 2;
                    break;
                default:
                    // Any index other than 0 or 1 from the decoder is rejected.
                    throw new UnknownFieldException(index);
            }
        }
        in.endStructure(descriptor);
        // Example: {"version":2} leaves seen at 2, so this throws, naming path as missing.
        if ((seen & 1) == 0) PluginExceptionsKt.throwMissingFieldException(seen, 1, descriptor);
        return new WffConfig(path, version);
    }

    @Override
    public final void serialize(Encoder encoder, WffConfig value) {
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeStringElement(descriptor, 0, value.path);
        // Version 1 is left out unless the format asks for defaults. WffConfig("a", 1) writes only
        // path, and decoding that gives version 1 back.
        if (out.shouldEncodeElementDefault(descriptor, 1) || value.version != 1) {
            out.encodeIntElement(descriptor, 1, value.version);
        }
        out.endStructure(descriptor);
    }
}
