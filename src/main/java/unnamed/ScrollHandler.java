/*
 * Suspend-style contract: the continuation parameter lets scroll suspend instead of blocking its
 * caller.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Runs scroll blocks one at a time: a block of higher priority cancels the running one. Returns
 * the suspension marker while the block is suspended.
 */
public interface ScrollHandler {
    Object scroll(InputPriority priority, ScrollBlock block, Continuation continuation);
}
