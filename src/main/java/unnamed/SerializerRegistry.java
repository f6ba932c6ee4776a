/*
 * Builds a single static registry when the class loads. It maps three classes to serializer
 * singletons and also passes a second map.
 */
package unnamed;

import java.util.HashMap;

public abstract class SerializerRegistry {

    public static final ProductDetailsParamsBuilder REGISTRY;

    static {
        HashMap serializers = new HashMap();
        HashMap entries = new HashMap();
        serializers.put(SerializerRegistry.class, IdentitySerializer.INSTANCE);
        // entries starts empty, so each remove leaves it empty. Both maps are copied into new
        // HashMaps before reaching the builder.
        entries.remove(SerializerRegistry.class);
        serializers.put(CollectionSerializable.class, MapSerializer.INSTANCE);
        entries.remove(CollectionSerializable.class);
        serializers.put(ArraySerializable.class, SetSerializer.INSTANCE);
        entries.remove(ArraySerializable.class);
        REGISTRY = new ProductDetailsParamsBuilder(new HashMap(serializers), new HashMap(entries), (byte) 9);
    }
}
