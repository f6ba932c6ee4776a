/*
 * Converts ProcessData to and from kotlinx.serialization structures, with an integer pid at
 * element 0 and a string uuid at element 1. The static descriptor, childSerializers and both
 * switch positions must keep that order, since element indices tie them together.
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

/** Serializer of ProcessData: "pid" and "uuid", both required. */
public final class ProcessDataSerializer implements GeneratedSerializer<ProcessData> {
    public static final ProcessDataSerializer INSTANCE = new ProcessDataSerializer();
    /**
     * The 2 is the element count and must match the two addElement calls below; their false flags
     * mark neither element as optional.
     */
    public static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("unnamed.ProcessData", INSTANCE, 2);

    static {
        descriptor.addElement("pid", false);
        descriptor.addElement("uuid", false);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer[0];
    }

    @Override
    public final ProcessData deserialize(Decoder decoder) {
        SerialDescriptor d = descriptor;
        CompositeDecoder in = decoder.beginStructure(d);
        int pid = 0;
        String uuid = null;
        // Bit mask of decoded elements: pid sets bit 0 (1) and uuid bit 1 (2), so input with both
        // gives 3 and input with only uuid gives 2; it is passed to ProcessData with the values.
        int seen = 0;
        // Reads elements in whatever order the decoder yields them until DECODE_DONE; an index
        // beyond 1 throws UnknownFieldException.
        while (true) {
            int index = in.decodeElementIndex(d);
            if (index == CompositeDecoder.DECODE_DONE) break;
            switch (index) {
                case 0:
                    pid = in.decodeIntElement(d, 0);
                    break;
                case 1:
                    uuid = in.decodeStringElement(d, 1);
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
            seen |= 1 << index;
        }
        in.endStructure(d);
        // The constructor order is uuid, mask, pid, not the element order; a missing element
        // leaves pid at 0 or uuid at null.
        return new ProcessData(uuid, seen, pid);
    }

    @Override
    public final void serialize(Encoder encoder, ProcessData value) {
        SerialDescriptor d = descriptor;
        CompositeEncoder out = encoder.beginStructure(d);
        // Both elements are always written, in index order.
        out.encodeIntElement(d, 0, value.pid);
        out.encodeStringElement(d, 1, value.uuid);
        out.endStructure(d);
    }
}
