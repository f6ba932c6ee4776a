/*
 * Function shape that combines two long values and a layout direction into one long.
 */
package unnamed;

public interface LongCombiner {
    long combine(long p0, long p1, LayoutDirection p2);
}
