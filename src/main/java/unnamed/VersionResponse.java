/*
 * Maps a single required int field, version, to and from JSON through a hand-written
 * kotlinx.serialization serializer, which Companion.serializer() returns. The descriptor declares
 * element 0. serialize writes that element, and deserialize loops over element indexes until
 * DECODE_DONE and then checks that version was seen.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;

/** The body of the catalogue's version answer: {"version": n}. */
public final class VersionResponse {
    public static final Companion Companion = new Companion();
    public final int version;

    public VersionResponse(int version) {
        this.version = version;
    }

    public static final class Companion {
        public KSerializer<VersionResponse> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements KSerializer<VersionResponse> {
        public static final Serializer INSTANCE = new Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor =
                new PluginGeneratedSerialDescriptor("VersionResponse", null, 1);

        static {
            // false marks the element as not optional, which is why deserialize insists on seeing
            // it.
            descriptor.addElement("version", false);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, VersionResponse value) {
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeIntElement(descriptor, 0, value.version);
            output.endStructure(descriptor);
        }

        @Override
        public VersionResponse deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            int version = 0;
            while (true) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                // Any index other than 0, the only declared element, is rejected.
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                version = input.decodeIntElement(descriptor, 0);
                // Bit 0 records that version was read; a repeated field simply overwrites the
                // value.
                seen |= 1;
            }
            input.endStructure(descriptor);
            // {} leaves seen at 0, so the missing-field exception names version; {"version": 3}
            // gives VersionResponse(3).
            if (seen != 1) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, descriptor);
            }
            return new VersionResponse(version);
        }
    }
}
