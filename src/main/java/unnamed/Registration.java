/*
 * An immutable pair of a registered node and the group that owns it.
 */
package unnamed;

/** What an InputRegistrar registers: a node, and the group it belongs to. */
public final class Registration {
    public final Object node;
    public final EntryGroup group;

    public Registration(Object node, EntryGroup group) {
        this.node = node;
        this.group = group;
    }
}
