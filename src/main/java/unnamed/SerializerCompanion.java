/*
 * Companion exposing one serializer, which is always the shared l76.a.
 */
package unnamed;

public final class SerializerCompanion {
    public final KSerializer2 serializer() {
        return l76.a;
    }
}
