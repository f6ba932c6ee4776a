/*
 * Supplies HolderSerializer's shared instance as the serializer on every call.
 */
package unnamed;

public final class SerializableHolder {
    public final KSerializer2 serializer() {
        return HolderSerializer.INSTANCE;
    }
}
