/*
 * Exposes WidgetDefinitionSerializer.INSTANCE as a KSerializer through serializer().
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class StoreResponseSerializers {
    public final KSerializer serializer() {
        return WidgetDefinitionSerializer.INSTANCE;
    }
}
