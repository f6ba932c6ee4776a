/*
 * Wraps the EntityInserter that a DAO delegates every insert to.
 */
package unnamed;

/** A Room DAO whose inserts go through its inserter (DispatchFunction's insert lambdas). */
public final class EntityDao {
    public final EntityInserter inserter;

    public EntityDao(EntityInserter inserter) {
        this.inserter = inserter;
    }
}
