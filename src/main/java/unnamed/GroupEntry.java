/*
 * Pairs an EntryGroup with the GroupCallback for its entry; both fields are fixed at construction.
 */
package unnamed;

/** An entry of a group registered through an owner (DispatchFunction kind 5): its group and callback. */
public final class GroupEntry {
    public final EntryGroup group;
    public final GroupCallback callback;

    public GroupEntry(EntryGroup group, GroupCallback callback) {
        this.group = group;
        this.callback = callback;
    }
}
