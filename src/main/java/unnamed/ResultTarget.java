/*
 * Takes a result keyed by a long id; one method and no state.
 */
package unnamed;

/** Takes results keyed by the id of the virtual view each belongs to. */
public interface ResultTarget {
    void onResult(long id, Object result);
}
