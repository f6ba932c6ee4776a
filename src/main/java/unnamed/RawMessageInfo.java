/*
 * An immutable bundle of a message's default instance, its encoded field-info string, and the
 * object table that the string refers into.
 */
package unnamed;

/**
 * The schema of a generated message: its default instance, the encoded field info and the objects
 * (field names, nested types) that the info refers to.
 */
public final class RawMessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
