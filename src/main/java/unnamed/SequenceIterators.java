/*
 * Exposes a ValueSequenceBlock's own iterator through a static helper; no iteration state is kept
 * here.
 */
package unnamed;

import java.util.Iterator;

/** Iterators over the values a ValueSequenceBlock yields. */
public final class SequenceIterators {
    public static Iterator iteratorFrom(ValueSequenceBlock block) {
        return block.iterator();
    }
}
