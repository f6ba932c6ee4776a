package unnamed;

/**
 * The state object a PolymorphicHolder of the app database (kind 0) is built with; kind tells the
 * states apart.
 */
public final class TaggedState {
    public final byte kind;

    public TaggedState(byte kind) {
        this.kind = kind;
    }
}
