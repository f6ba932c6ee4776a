/*
 * Hands out the shared DesignDetailSerializer instance as the record's serializer and holds no
 * state.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** DesignDetail.Companion: the record's serializer. */
public final class DesignDetailCompanion {
    public final KSerializer serializer() {
        return DesignDetailSerializer.INSTANCE;
    }
}
