package unnamed;

/** A row of a GroupDao's table, written by its inserter (DispatchFunction kind 22). */
public final class GroupEntity {
}
