/*
 * Merge strategy tag; the meaning of each byte value is up to the code that reads kind.
 */
package unnamed;

/** How a PropertyKey's values of parent and child merge; kind picks the rule. */
public final class MergeRule {
    public final byte kind;

    public MergeRule(byte kind) {
        this.kind = kind;
    }
}
