/*
 * Carries only its kind tag; subclasses such as BasicSerializerModule build on it.
 */
package unnamed;

/** A set of serializers; the kind tag picks which set. */
public class SerializerModule {
    public final byte kind;

    public SerializerModule(byte kind) {
        this.kind = kind;
    }
}
