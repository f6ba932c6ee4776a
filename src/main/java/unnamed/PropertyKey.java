/*
 * Immutable descriptor of one semantics property: its name, an accessibility flag and the rule for
 * merging values.
 */
package unnamed;

/** A named semantics property: whether it counts for accessibility, and how values merge. */
public final class PropertyKey {
    public final String name;
    public final boolean accessible;
    public final MergeRule mergeRule;

    public PropertyKey(String name, boolean accessible, MergeRule mergeRule) {
        this.name = name;
        this.accessible = accessible;
        this.mergeRule = mergeRule;
    }
}
