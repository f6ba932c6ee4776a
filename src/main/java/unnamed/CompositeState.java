/*
 * Immutable marker object whose only content is its kind byte, set once at construction.
 */
package unnamed;

/**
 * The fresh state object a PolymorphicHolder of a themes binding (kind 8) starts with; kind tells
 * the states apart.
 */
public final class CompositeState {
    public final byte kind;

    public CompositeState(byte kind) {
        this.kind = kind;
    }
}
