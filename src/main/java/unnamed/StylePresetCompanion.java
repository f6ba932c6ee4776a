package unnamed;

public final class StylePresetCompanion {
    /**
     * Returns StylePresetDefaultSerializer, not StylePresetSerializer.
     */
    public final KSerializer2 serializer() {
        return StylePresetDefaultSerializer.INSTANCE;
    }
}
