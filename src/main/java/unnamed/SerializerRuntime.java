/*
 * A compile-time constant, so code that reads version gets the value inlined.
 */
package unnamed;

/** Version of the serializer runtime the modules are built for. */
public final class SerializerRuntime {
    public static final int version = 1;
}
