/*
 * An immutable value object; both references are stored as given, so the map and the input are
 * shared with the caller.
 */
package unnamed;

/** The pointer changes of one event (ChannelSource by pointer id) and the input they came from. */
public final class PointerEventBatch {
    public final LongKeyMap changes;
    public final PointerInput input;

    public PointerEventBatch(LongKeyMap changes, PointerInput input) {
        this.changes = changes;
        this.input = input;
    }
}
