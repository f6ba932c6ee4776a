/*
 * Concrete serializer module that only passes its kind on to SerializerModule.
 */
package unnamed;

/** A single serializer module (LauncherAndCacheHelper.defaultSerializer). */
public final class BasicSerializerModule extends SerializerModule {
    public BasicSerializerModule(byte kind) {
        super(kind);
    }
}
