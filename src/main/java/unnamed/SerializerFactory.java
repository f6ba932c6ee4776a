/*
 * Defers building a serializer behind Function0.invoke, which creates a new ArrayListSerializer
 * each time it is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;

/** Builds a list serializer when first asked: kind 0 of CategoryCount (CategoriesResponse2), 1 of WidgetDefinition (QueryResponse). */
public final class SerializerFactory implements Function0<Object> {
    public final byte kind;

    public SerializerFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new ArrayListSerializer(CategoryCountSerializer.INSTANCE);
            // Every kind other than 0 lands here, not just 1.
            default:
                return new ArrayListSerializer(WidgetDefinitionSerializer.INSTANCE);
        }
    }
}
