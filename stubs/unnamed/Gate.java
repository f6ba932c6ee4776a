package unnamed;

/** Stand-in for the mobile ads SDK's event gate of a native ad load (no ads SDK in this build): the listener options of a load. */
public final class Gate implements AdOptions {
    public final byte kind;
    public boolean open;

    public Gate(byte kind, boolean open) {
        this.kind = kind;
        this.open = open;
    }
}
