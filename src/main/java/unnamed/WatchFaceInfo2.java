/*
 * Holds only a kind byte fixed at construction; two instances with the same kind are still
 * distinct objects.
 */
package unnamed;

/**
 * A shared marker object; kind tells the roles apart (0: the watch face data source set up at
 * start; 4, 13 and 24 are library-internal keys and factories that no app code reads).
 */
public final class WatchFaceInfo2 {
    public final byte kind;

    public WatchFaceInfo2(byte kind) {
        this.kind = kind;
    }
}
