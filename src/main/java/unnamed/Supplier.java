/*
 * Single-method interface that yields an Object from get() with no arguments.
 */
package unnamed;

public interface Supplier {
    Object get();
}
