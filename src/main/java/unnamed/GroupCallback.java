/*
 * Links a group to its enclosing callback, so callbacks form a chain that ends at a null parent.
 */
package unnamed;

/** The callback of a group's entry; parent is the enclosing callback or null at the top. */
public final class GroupCallback {
    public final GroupCallback parent;
    public final EntryGroup group;

    public GroupCallback(GroupCallback parent, EntryGroup group) {
        this.parent = parent;
        this.group = group;
    }
}
