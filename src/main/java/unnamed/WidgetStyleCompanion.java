/*
 * Gives WidgetStyle's serializer as the shared WidgetStyleSerializer instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** WidgetStyle's companion: its serializer. */
public final class WidgetStyleCompanion {
    public final KSerializer serializer() {
        return WidgetStyleSerializer.INSTANCE;
    }
}
