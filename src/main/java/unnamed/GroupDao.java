/*
 * Holds the EntityInserter that performs this DAO's inserts.
 */
package unnamed;

/** A Room DAO whose inserts go through its inserter (DispatchFunction's insert lambdas). */
public final class GroupDao {
    public final EntityInserter inserter;

    public GroupDao(EntityInserter inserter) {
        this.inserter = inserter;
    }
}
