/*
 * Pairs the source with a kind byte; both are fixed at construction and nothing else is stored.
 */
package unnamed;

/** Adapts a ValueSource for an effect; kind says how (DispatchFunction kind 1 uses 0). */
public final class SourceAdapter {
    public final ValueSource source;
    public final byte kind;

    public SourceAdapter(ValueSource source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
