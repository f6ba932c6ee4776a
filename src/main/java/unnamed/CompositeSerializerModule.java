/*
 * Wraps an array of serializer modules, kept as passed and not copied, with kind forwarded to
 * SerializerModule.
 */
package unnamed;

/** Several serializer modules looked up in order. */
public final class CompositeSerializerModule extends SerializerModule {
    public final SerializerModule[] modules;

    public CompositeSerializerModule(SerializerModule[] modules, byte kind) {
        super(kind);
        this.modules = modules;
    }
}
