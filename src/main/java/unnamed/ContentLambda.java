package unnamed;

/** The content block of a ComposableBlock; kind picks which content it is. */
public final class ContentLambda {
    public final byte kind;

    public ContentLambda(byte kind) {
        this.kind = kind;
    }
}
