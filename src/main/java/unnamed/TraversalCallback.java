/*
 * Traversal visitor whose mode selects one of five callbacks. Each callback stores what it finds
 * in the shared holder.value, and its return value steers the walk.
 */
package unnamed;

import java.util.List;

public final class TraversalCallback implements Computation {
    public final byte mode;
    public final ChannelSink holder;

    public TraversalCallback(ChannelSink holder, byte mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object modifierNode) {
        switch (mode) {
            case 0:
                // Mode 0 overwrites the value with each pointer event and returns true.
                holder.value = (PointerEvent) modifierNode;
                return true;
            case 1:
                PendingJob defaultItem = (PendingJob) modifierNode;
                // Mode 1 stores a job whose state equals "waiting" and returns false there; other
                // jobs return true.
                if (ObjectUtil.areEqual(defaultItem.getState(), "waiting")) {
                    holder.value = defaultItem;
                    return false;
                }
                return true;
            case 2:
                BasePointerIconNode node = (BasePointerIconNode) modifierNode;
                // Mode 2 stores a pending node only while the value is still null, so the first
                // pending node seen is kept; every branch returns true.
                if (holder.value == null && node.isPending) {
                    holder.value = node;
                    return true;
                } else if (holder.value == null) {
                    return true;
                } else {
                    node.getClass();
                    return true;
                }
            case 3:
                PointerInputModifier node2 = (PointerInputModifier) modifierNode;
                // Mode 3 stores a node whose underlying value is attached and returns false;
                // unattached nodes return true.
                if (((BaseNode) node2).value.isAttached) {
                    holder.value = node2;
                    return false;
                }
                return true;
            default:
                PointerInputModifier pointerModifier = (PointerInputModifier) modifierNode;
                pointerModifier.getClass();
                NodeRef nodeRef = ((PointerNode) pointerModifier).node;
                // The default mode appends node refs, starting a one-element list on the first
                // visit, and returns SkipSubtreeAndContinueTraversal.
                List args = (List) holder.value;
                if (args != null) {
                    args.add(nodeRef);
                } else {
                    args = DatabaseUtils.listOf(new NodeRef[]{nodeRef});
                }
                holder.value = args;
                return TraversalResult.SkipSubtreeAndContinueTraversal;
        }
    }
}
