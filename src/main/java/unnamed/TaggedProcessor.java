/*
 * Declares no methods of its own; it only carries target and kind, both fixed at construction.
 */
package unnamed;

/** A Processor holding what it works on and the kind it was made for. */
public final class TaggedProcessor implements Processor {
    public final Object target;
    public final byte kind;

    public TaggedProcessor(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
