package unnamed;

/**
 * Writes LayoutGradient as "to" and "angle". A field is skipped when it holds its default ("" or
 * 135), unless the encoder asks for defaults.
 */
public final class LayoutGradientSerializer implements GeneratedTypeSerializer {
    public static final LayoutGradientSerializer INSTANCE;
    private static final TypeDescriptor descriptor;

    static {
        LayoutGradientSerializer layoutGradientSerializer = new LayoutGradientSerializer();
        INSTANCE = layoutGradientSerializer;
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.game.studio.launcherwidgets.data.model.LayoutGradient", layoutGradientSerializer, 2);
        generatedDescriptor.addElement("to", true);
        generatedDescriptor.addElement("angle", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final void serialize(JsonEncoderBase jsonEncoderBase, Object obj) {
        LayoutGradient gradient = (LayoutGradient) obj;
        int angle = gradient.angle;
        String to = gradient.to;
        TypeDescriptor typeDescriptor = descriptor;
        JsonEncoderBase structureEncoder = jsonEncoderBase.beginStructure(typeDescriptor);
        // The default for "to" is the empty string, so an empty value is omitted from the output.
        if (structureEncoder.shouldEncodeDefaults(typeDescriptor) || !ObjectUtil.areEqual(to, "")) {
            structureEncoder.encodeString(typeDescriptor, 0, to);
        }
        if (structureEncoder.shouldEncodeDefaults(typeDescriptor) || angle != 135) {
            structureEncoder.encodeInt(1, angle, typeDescriptor);
        }
        structureEncoder.endStructure(typeDescriptor);
    }

    @Override
    public final Object deserialize(JsonDecoderBase jsonDecoderBase) {
        TypeDescriptor typeDescriptor = descriptor;
        StructureDecoder structureDecoder = jsonDecoderBase.beginStructure(typeDescriptor);
        boolean reading = true;
        String to = null;
        int angle = 0;
        // Bit 0 marks that "to" was read and bit 1 that "angle" was read; the constructor uses the
        // mask to decide which defaults to apply.
        int mask = 0;
        while (reading) {
            int index = structureDecoder.decodeElementIndex(typeDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                to = structureDecoder.decodeString(typeDescriptor, 0);
                mask |= 1;
            } else {
                if (index != 1) {
                    // An index other than 0, 1 or -1 is reported through unknownField, and this
                    // method then returns null.
                    SerializerSupport.unknownField(index);
                    return null;
                }
                angle = structureDecoder.decodeInt(typeDescriptor, 1);
                mask |= 2;
            }
        }
        structureDecoder.endStructure(typeDescriptor);
        return new LayoutGradient(to, mask, angle);
    }

    @Override
    public final KSerializer2[] childSerializers() {
        return new KSerializer2[]{StringTypeSerializer.INSTANCE, IntTypeSerializer.INSTANCE};
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
