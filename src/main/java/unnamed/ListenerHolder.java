/*
 * Pairs a parent node with a concurrent map that starts empty, and holds nothing else.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ListenerHolder {
    public final ParentNode parent;
    public final ConcurrentHashMap entries;

    public ListenerHolder(ParentNode parser) {
        this.parent = parser;
        this.entries = new ConcurrentHashMap();
    }
}
