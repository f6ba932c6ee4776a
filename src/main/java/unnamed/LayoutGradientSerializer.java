/*
 * Serializes a gradient with a string field "to" and an int field "angle" through
 * kotlinx.serialization, leaving out either field when it holds its default. One shared INSTANCE
 * and one descriptor are built in the static block. serialize and deserialize both address the
 * fields by descriptor index, 0 for to and 1 for angle, and childSerializers lists their
 * serializers in that same order.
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

public final class LayoutGradientSerializer implements GeneratedSerializer {
    public static final LayoutGradientSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        LayoutGradientSerializer layoutGradientSerializer = new LayoutGradientSerializer();
        INSTANCE = layoutGradientSerializer;
        // The descriptor holds two elements; passing true to addElement marks each as optional, so
        // input may omit it.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.LayoutGradient", layoutGradientSerializer, 2);
        generatedDescriptor.addElement("to", true);
        generatedDescriptor.addElement("angle", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final void serialize(Encoder jsonEncoderBase, Object obj) {
        LayoutGradient gradient = (LayoutGradient) obj;
        int angle = gradient.angle;
        String to = gradient.to;
        SerialDescriptor typeDescriptor = descriptor;
        CompositeEncoder structureEncoder = jsonEncoderBase.beginStructure(typeDescriptor);
        // A field is written only when it differs from its default ("" for to, 135 for angle) or
        // the encoder asks for defaults, so an angle of 135 is otherwise skipped.
        if (structureEncoder.shouldEncodeElementDefault(typeDescriptor, 0) || !ObjectUtil.areEqual(to, "")) {
            structureEncoder.encodeStringElement(typeDescriptor, 0, to);
        }
        if (structureEncoder.shouldEncodeElementDefault(typeDescriptor, 1) || angle != 135) {
            structureEncoder.encodeIntElement(typeDescriptor, 1, angle);
        }
        structureEncoder.endStructure(typeDescriptor);
    }

    @Override
    public final Object deserialize(Decoder jsonDecoderBase) {
        SerialDescriptor typeDescriptor = descriptor;
        CompositeDecoder structureDecoder = jsonDecoderBase.beginStructure(typeDescriptor);
        boolean reading = true;
        String to = null;
        int angle = 0;
        // Bit 1 records that to was read and bit 2 that angle was read; input with only an angle
        // yields mask 2, and the constructor receives this mask alongside the values.
        int mask = 0;
        while (reading) {
            int index = structureDecoder.decodeElementIndex(typeDescriptor);
            // -1 is the decoder's signal that no elements remain.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                to = structureDecoder.decodeStringElement(typeDescriptor, 0);
                mask |= 1;
            } else {
                if (index != 1) {
                    // An index other than 0, 1 or -1 is reported as an unknown field.
                    throw new UnknownFieldException(index);
                }
                angle = structureDecoder.decodeIntElement(typeDescriptor, 1);
                mask |= 2;
            }
        }
        structureDecoder.endStructure(typeDescriptor);
        return new LayoutGradient(to, mask, angle);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the descriptor indices: string for 0, int for 1.
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return new KSerializer[0];
    }
}
