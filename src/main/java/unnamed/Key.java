/*
 * A one-method interface; implementers decide what returning to the pool involves.
 */
package unnamed;

/** A pooled lookup key; offer hands it back to its pool once a stored equal key makes it spare. */
public interface Key {
    void offer();
}
