package unnamed;

/**
 * Serializer for CategoryCount with two elements: name at index 0 and widgetCount at index 1.
 */
public final class CategoryCountSerializer implements ClassSerializer {

    public static final CategoryCountSerializer INSTANCE = new CategoryCountSerializer();
    private static final TypeDescriptor descriptor;

    static {
        // The element count of 2 must match the addElement calls below. The true flag on
        // widgetCount marks it optional.
        GeneratedDescriptor generated = new GeneratedDescriptor("com.game.studio.launcherwidgets.data.model.CategoryCount", INSTANCE, 2);
        generated.addElement("name", false);
        generated.addElement("widgetCount", true);
        descriptor = generated;
    }

    @Override
    public final void serialize(JsonEncoderBase encoder, Object value) {
        CategoryCount self = (CategoryCount) value;
        TypeDescriptor descriptor = CategoryCountSerializer.descriptor;
        JsonEncoderBase beginEncoding = encoder.beginStructure(descriptor);

        beginEncoding.encodeStringElement(descriptor, 0, self.name);
        // A widgetCount of 0 is left out unless the format asks for defaults to be encoded.
        // Decoding then falls back to 0.
        if (beginEncoding.shouldEncodeDefault(descriptor) || self.widgetCount != 0) {
            beginEncoding.encodeIntElement(1, self.widgetCount, descriptor);
        }
        beginEncoding.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(JsonDecoderBase decoder) {
        int elementIndex;
        TypeDescriptor desc = CategoryCountSerializer.descriptor;
        CompositeReader beginDecoding = decoder.beginStructure(desc);

        String name = null;
        // Bit 1 is set when name is read and bit 2 when widgetCount is read. The constructor uses
        // the mask to tell which fields were present.
        int seenMask = 0;
        boolean reading = true;
        int widgetCount = 0;
        do {
            elementIndex = beginDecoding.decodeElementIndex(desc);
            switch (elementIndex) {
                // -1 marks the end of the structure.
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
                    // An unknown index is reported, and null is returned without calling
                    // endStructure.
                    SerializationErrors.unknownField(elementIndex);
                    return null;
            }
        }
        while (reading);

        beginDecoding.endStructure(desc);
        return new CategoryCount(name, seenMask, widgetCount);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return CategoryCountSerializer.descriptor;
    }

    @Override
    public final KSerializer2[] childSerializers() {
        return new KSerializer2[]{StringValueSerializer.INSTANCE, IntValueSerializer.INSTANCE};
    }
}
