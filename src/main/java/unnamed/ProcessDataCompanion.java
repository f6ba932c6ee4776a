/*
 * Companion accessor that always returns the single shared ProcessDataSerializer instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** ProcessData.Companion: the record's serializer. */
public final class ProcessDataCompanion {
    public final KSerializer serializer() {
        return ProcessDataSerializer.INSTANCE;
    }
}
