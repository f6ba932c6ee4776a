/*
 * Takes both values untyped; each implementer casts them back to what it stored.
 */
package unnamed;

/** Receives one registered pair: a callback and the value stored beside it. */
public interface PairCallback {
    void accept(Object first, Object second);
}
