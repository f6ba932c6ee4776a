/*
 * Returns the shared PropertyFieldSerializer instance as its kotlinx serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return PropertyFieldSerializer.INSTANCE;
    }
}
