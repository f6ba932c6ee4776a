/*
 * Tracks pointer hover on a node and picks the pointer icon to show. onPointerEvent handles only
 * Main-pass events. For the first change whose type passes isPassThroughType, event type 4 sets
 * isPending and refreshes the icon, and type 5 calls resetHover. refreshPointerIcon walks the
 * descendants and calls updatePointerIcon only if the visitor left the flag true.
 * updatePointerIcon uses the defaultIcon of the BasePointerIconNode found among the ancestors, or
 * else its own. resetHover, which also runs on attach and detach, hands the icon back to an
 * ancestor or clears it with null.
 */
package unnamed;

import java.util.List;

public abstract class BasePointerIconNode extends BaseNode implements PointerInputModifier, FocusModifier, KeyInputModifier {
    public TouchBoundsExpansion state;
    /**
     * Set by event type 4. resetHover clears it, and resetHover does nothing while it is false.
     */
    public boolean isPending;
    public PointerIconSystem defaultIcon;

    public BasePointerIconNode(PointerIconSystem pointerIconSystem, TouchBoundsExpansion touchBoundsExpansion) {
        this.state = touchBoundsExpansion;
        this.defaultIcon = pointerIconSystem;
    }

    @Override 
    public final void onAttached() {
        resetHover();
    }

    @Override 
    public final void onDetached() {
        resetHover();
    }

    public final void updatePointerIcon() {
        ChannelSink channelSink = new ChannelSink();
        NodeTraversal.visitAncestors(this, new NodeVisitor(channelSink));
        // Whatever node the ancestor visitor left in channelSink.found. If no node is found, or
        // the found node has no defaultIcon, this node's defaultIcon is used.
        BasePointerIconNode basePointerIconNode = (BasePointerIconNode) channelSink.found;
        PointerIconSystem pointerIconSystem = null;
        if (basePointerIconNode != null) {
            pointerIconSystem = basePointerIconNode.defaultIcon;
        }
        if (pointerIconSystem == null) {
            pointerIconSystem = this.defaultIcon;
        }
        applyPointerIcon(pointerIconSystem);
    }

    public void applyPointerIcon(PointerIconType pointerIconType) {
        // Does nothing when no POINTER_ICON node is found for this node.
        PointerIconNode pointerIconNode = (PointerIconNode) BundleUtils.findNode(this, NodeKey.POINTER_ICON);
        if (pointerIconNode != null) {
            ((PointerIconHolder) pointerIconNode).icon = pointerIconType;
        }
    }

    public final void refreshPointerIcon() {
        BooleanRef booleanRef = new BooleanRef();
        // Starts true, so with no descendants, or none that clear it, the icon is updated.
        booleanRef.value = true;
        NodeTraversal.visitDescendants(this, new BooleanVisitor(booleanRef));
        if (booleanRef.value) {
            updatePointerIcon();
        }
    }

    public boolean isPassThroughType(int i) {
        // Change types 3 and 4 are ignored. Every other type, for example 1 or 2, is handled.
        return (i == 3 || i == 4) ? false : true;
    }

    public final void resetHover() {
        if (this.isPending) {
            this.isPending = false;
            // A detached node only clears the pending flag and leaves the icon untouched.
            if (this.attached) {
                ChannelSink channelSink = new ChannelSink();
                NodeTraversal.visitAncestors(this, new TraversalCallback(channelSink, (byte) 2));
                BasePointerIconNode basePointerIconNode = (BasePointerIconNode) channelSink.found;
                if (basePointerIconNode != null) {
                    basePointerIconNode.updatePointerIcon();
                } else {
                    // With no ancestor to take over, a null icon is applied.
                    applyPointerIcon(null);
                }
            }
        }
    }

    @Override 
    public final long getContentPadding() {
        // With a non-null state the padding packs 10, 40, 10 and 40 converted through the node's
        // density. Otherwise it returns Constants2.NONE.
        if (this.state != null) {
            DensityScope density = ObjectUtil.requireNode(this).density;
            int mask = Constants2.MASK;
            return Bytes.pack(density.toPixels(10.0f), density.toPixels(40.0f), density.toPixels(10.0f), density.toPixels(40.0f));
        }
        return Constants2.NONE;
    }

    @Override 
    public final void onPointerEvent(PointerEvent pointerEvent, PointerEventType pointerEventType, long j) {
        if (pointerEventType != PointerEventType.Main) {
            return;
        }
        List list = pointerEvent.changes;
        int size = list.size();
        // The loop returns on the first change that passes, whatever the event type. Later changes
        // are not looked at, and an event with no passing change does nothing.
        for (int i = 0; i < size; i++) {
            if (isPassThroughType(((ChannelSource) list.get(i)).type)) {
                int action = pointerEvent.type;
                if (action == 4) {
                    this.isPending = true;
                    refreshPointerIcon();
                    return;
                } else if (action != 5) {
                    return;
                } else {
                    resetHover();
                    return;
                }
            }
        }
    }
}
