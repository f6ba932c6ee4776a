/*
 * DEFAULT_MODULE is created once, when this class is first used, as a kind 0
 * BasicSerializerModule.
 */
package unnamed;

/** The modules every serializer lookup starts with. */
public final class SerializerModules {
    public static final SerializerModule DEFAULT_MODULE = new BasicSerializerModule((byte) 0);
}
