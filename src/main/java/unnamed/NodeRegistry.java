/*
 * register appends without checking for duplicates, so a node registered twice appears twice, in
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Nodes registered with an owner, in registration order (DispatchFunction kind 5). */
public final class NodeRegistry {
    public final List<Object> nodes = new ArrayList<>();

    public static void register(NodeRegistry registry, Object node) {
        registry.nodes.add(node);
    }
}
