package unnamed;

/**
 * Gives callers the serializer object for StylePreset.
 */
public final class StylePresetSerializerHolder {
    public final KSerializer2 serializer() {
        return StylePresetSerializerObject.INSTANCE;
    }
}
