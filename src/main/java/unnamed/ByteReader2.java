package unnamed;

/** A reader that reports to its owner (a Listener4). */
public final class ByteReader2 {
    public final Object owner;

    public ByteReader2(Object owner) {
        this.owner = owner;
    }
}
