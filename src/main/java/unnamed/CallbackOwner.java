/*
 * Holds a plain, unsynchronized list of callbacks that other code adds to and removes from.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps the callbacks registered with it; DispatchFunction kind 11 removes one again. */
public final class CallbackOwner {
    public final List callbacks = new ArrayList();
}
