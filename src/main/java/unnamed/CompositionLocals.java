/*
 * Declares three LocalHolder instances, each built from a lambda that supplies the value when none
 * is provided: two throw IllegalStateException when read unprovided, while inspectionMode falls
 * back to false.
 */
package unnamed;

/** Composition locals the composables read; HOST and layoutContext must be provided by the host. */
public final class CompositionLocals {
    public static final LocalHolder HOST = new LocalHolder(() -> {
        throw new IllegalStateException("CompositionLocal HOST not present");
    }, (byte) 0);
    public static final LocalHolder layoutContext = new LocalHolder(() -> {
        throw new IllegalStateException("CompositionLocal layoutContext not present");
    }, (byte) 0);
    public static final LocalHolder inspectionMode = new LocalHolder(() -> Boolean.FALSE, (byte) 0);
}
