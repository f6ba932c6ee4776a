/*
 * Loads one row from its id, packed constraints, a remeasure flag and the query.
 */
package unnamed;

/** Loads one row of a lazy list by id and packed constraints. */
public interface RowLoader {
    Object load(int rowId, long constraints, boolean remeasure, RowQuery query);
}
