/*
 * Node that registers a rect callback for its layout node with the owner's rect manager while
 * attached, and removes it on detach. onAttach always marks itself as the state's attached node.
 * Only when the state has a callback does it append a new RectNode to the per-node-id chain and
 * mark the manager dirty. onDetach clears the attached node and removes that RectNode.
 */
package unnamed;

public final class RectTracker extends BaseNode {
    public final TrackerState tracker;
    public RectNode pendingNode;

    public RectTracker(TrackerState tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onAttach() {
        TrackerState innerAdapterState = this.tracker;
        innerAdapterState.attachedNode = RectTracker.this;
        if (innerAdapterState.callback != null) {
            DispatchFunction dispatchFunction =
                    new DispatchFunction(RectTracker.this, innerAdapterState, (byte) 4);

            Density layoutNode = ObjectUtil.layoutNodeOf(RectTracker.this);
            int nodeId = layoutNode.nodeId;
            RectManager rectManager =
                    ((SemanticsOwnerHolder) OwnerLookup.requireOwner(layoutNode)).getRectManager();

            RectList rectList = rectManager.rectList;

            IntKeyMap caller = rectList.callbacks;

            RectNode newNode =
                    new RectNode(rectList, nodeId, RectTracker.this, dispatchFunction);

            // The map holds one chain per node id. The first registration becomes the head, and
            // later ones are appended at the tail by walking next links.
            Object obj = caller.get(nodeId);
            if (obj == null) {
                caller.put(nodeId, newNode);
                obj = newNode;
            }
            RectNode head = (RectNode) obj;
            if (head != newNode) {
                while (true) {
                    RectNode next = head.next;
                    if (next == null) {
                        break;
                    }
                    head = next;
                }
                head.next = newNode;
            }

            Density visitor = ObjectUtil.layoutNodeOf(RectTracker.this.node);
            // Skipped when the layout state is -4. Otherwise the masks leave bits 63 and 60 set in
            // the third long of this node's entry.
            if (visitor.layoutState != -4) {
                TaggedHolder map = rectManager.entries;
                int index = rectManager.indexOf(visitor);
                ((long[]) map.payload)[index + 2] =
                        ((long[]) map.payload)[index + 2]
                                & 0x6fffffffffffffffL
                                | 0x9000000000000000L;
            }
            rectManager.dirty = true;
            rectManager.invalidate();

            // Kept so onDetach removes exactly this entry. It stays null when the state had no
            // callback.
            pendingNode = newNode;
        }
    }


    @Override
    public final void onDetach() {
        TrackerState innerAdapterState = this.tracker;
        // Clears the shared attached node only if it still points here, so a tracker attached
        // later to the same state keeps its place.
        if (innerAdapterState.attachedNode == this) {
            innerAdapterState.attachedNode = null;
        }

        RectNode anchor = pendingNode;
        if (anchor != null) {
            anchor.remove();
        }

        pendingNode = null;
    }
}
