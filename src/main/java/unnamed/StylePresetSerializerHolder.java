/*
 * Returns the shared StylePresetSerializer instance as the preset's KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class StylePresetSerializerHolder {
    public final KSerializer serializer() {
        return StylePresetSerializer.INSTANCE;
    }
}
