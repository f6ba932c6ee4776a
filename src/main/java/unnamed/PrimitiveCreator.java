/*
 * Single-method factory interface that turns key material and parameters into a primitive.
 */
package unnamed;

/** Builds a crypto primitive from key material and the key's parameters. */
public interface PrimitiveCreator {
    Object create(Object material, Object parameters);
}
