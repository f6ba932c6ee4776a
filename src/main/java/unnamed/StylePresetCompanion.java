/*
 * Returns the shared StylePresetSerializer singleton rather than creating a serializer on each
 * call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class StylePresetCompanion {
    /**
     * StylePreset's serializer.
     */
    public final KSerializer serializer() {
        return StylePresetSerializer.INSTANCE;
    }
}
