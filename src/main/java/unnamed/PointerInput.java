/*
 * Holds a raw List, so callers cast each element to PointerSample.
 */
package unnamed;

import java.util.List;

/** The pointers (PointerSample) of one input event. */
public final class PointerInput {
    public final List pointers;

    public PointerInput(List pointers) {
        this.pointers = pointers;
    }
}
