/*
 * Declares a composition local whose default factory throws, so reading it without a provider
 * fails at once.
 */
package unnamed;

/** The composition local holding the StyleSet; it must be provided by a theme above. */
public final class StyleLocals {
    public static final LocalHolder localStyleSet = new LocalHolder(() -> {
        throw new IllegalStateException("CompositionLocal localStyleSet not present");
    }, (byte) 1);
}
