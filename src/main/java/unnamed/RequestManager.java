/*
 * Keeps pending permission requests in arrival order together with the fragments they came from.
 */
package unnamed;

import java.util.ArrayDeque;

/** The fragment host's permission requests: who asked, in order, and the fragments by who. */
public final class RequestManager {
    public final ArrayDeque pendingRequests = new ArrayDeque();
    public final FragmentRegistry fragments = new FragmentRegistry();
}
