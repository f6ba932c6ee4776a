package unnamed;

/**
 * Supplies the serializer used for store response models.
 */
public final class StoreResponseSerializers {
    public final KSerializer2 serializer() {
        return WidgetDefinitionSerializer.INSTANCE;
    }
}
