package unnamed;

/** A shared marker value told apart by its kind. */
public final class TaggedValue {
    public final byte kind;

    public TaggedValue(byte kind) {
        this.kind = kind;
    }
}
