/*
 * Holds one scroll step together with the owner it runs for and the coroutine continuation it was
 * created with.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** The block a scroll runs: the user's scroll event, on behalf of owner. */
public final class ScrollBlock {
    public final SlotHolder owner;
    public final ScrollEvent event;
    public final Continuation continuation;

    public ScrollBlock(SlotHolder owner, ScrollEvent event, Continuation continuation) {
        this.owner = owner;
        this.event = event;
        this.continuation = continuation;
    }
}
