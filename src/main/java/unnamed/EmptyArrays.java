/*
 * Holds a shared zero-length int array and builds an IntArrayFactory(0) once at class load.
 */
package unnamed;

public abstract class EmptyArrays {
    public static final int[] EMPTY_INT_ARRAY;

    static {
        new IntArrayFactory(0);
        EMPTY_INT_ARRAY = new int[0];
    }
}
