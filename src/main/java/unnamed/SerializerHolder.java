package unnamed;

/**
 * Supplies the shared serializer instance; every call returns the same object.
 */
public final class SerializerHolder {
    public final KSerializer2 serializer() {
        return PropertyFieldSerializer.INSTANCE;
    }
}
