/*
 * Measurement node for the lookahead pass of a layout node. measure stores the constraints, marks
 * every child as not used by its parent, then runs the node's measurePolicy over the child
 * measurables. The four intrinsic queries go to the IntrinsicPolicy from the node's SlotHolder,
 * with the holder's owner as the child source. calculateAlignmentLine lays out the children
 * through the lookahead delegate and reads the line's position from the recorded alignment lines.
 */
package unnamed;

public final class LayoutMeasureNode extends MeasureNodeBase {

    @Override
    public final void placeChildren() {
        // Placement is handed entirely to the lookahead delegate of this node's layout.
        coordinator.layoutNode.layoutDelegate.lookaheadDelegate.placeAll();
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        // All four intrinsic methods share this lookup; only the policy method they call differs.
        SlotHolder slotHolder = coordinator.layoutNode.getSlotHolder();
        IntrinsicPolicy policy = slotHolder.getPolicy();
        Density density = (Density) slotHolder.owner;
        return policy.maxIntrinsicHeight((Coordinator) density.nodeChain.coordinator, density.getChildMeasurables(), i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        SlotHolder slotHolder = coordinator.layoutNode.getSlotHolder();
        IntrinsicPolicy policy = slotHolder.getPolicy();
        Density density = (Density) slotHolder.owner;
        return policy.maxIntrinsicWidth((Coordinator) density.nodeChain.coordinator, density.getChildMeasurables(), i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        SlotHolder slotHolder = coordinator.layoutNode.getSlotHolder();
        IntrinsicPolicy policy = slotHolder.getPolicy();
        Density density = (Density) slotHolder.owner;
        return policy.minIntrinsicHeight((Coordinator) density.nodeChain.coordinator, density.getChildMeasurables(), i);
    }

    @Override
    public final int calculateAlignmentLine(AlignmentLine line) {
        LookaheadPassDelegate delegate = coordinator.layoutNode.layoutDelegate.lookaheadDelegate;
        AlignmentLines alignmentLines = delegate.alignmentLines;
        // Query flags are recorded only outside child placement. During placement, the lookup goes
        // ahead without marking anything.
        if (!delegate.isPlacingChildren) {
            DelegateState delegateState = delegate.delegateState;
            LayoutState currentState = delegateState.state;
            LayoutState lookaheadMeasuring = LayoutState.LookaheadMeasuring;
            if (currentState == lookaheadMeasuring) {
                alignmentLines.queriedDuringMeasure = true;
                // A dirty line read while measuring forces both a new measure and a new layout.
                if (alignmentLines.dirty) {
                    delegateState.measurePending = true;
                    delegateState.layoutPending = true;
                }
            } else {
                alignmentLines.queriedDuringPlacement = true;
            }
        }
        LookaheadState lookahead = delegate.getInnerCoordinator().lookahead;
        // The previous placingForAlignment value is saved so it can be restored after
        // layoutChildren. With no lookahead state it is null, and it restores as false.
        Boolean wasPlacing = lookahead != null ? Boolean.valueOf(lookahead.placingForAlignment) : null;
        LookaheadState lookahead2 = delegate.getInnerCoordinator().lookahead;
        if (lookahead2 != null) {
            // The flag stays set only for the duration of layoutChildren below.
            lookahead2.placingForAlignment = true;
        }
        delegate.layoutChildren();
        LookaheadState lookahead3 = delegate.getInnerCoordinator().lookahead;
        if (lookahead3 != null) {
            lookahead3.placingForAlignment = wasPlacing != null ? wasPlacing.booleanValue() : false;
        }
        Integer num = (Integer) alignmentLines.positions.get(line);
        // A line the children never reported yields Integer.MIN_VALUE, and that same value is
        // recorded in alignmentCache.
        int iIntValue = num != null ? num.intValue() : Integer.MIN_VALUE;
        alignmentCache.record(iIntValue, line);
        return iIntValue;
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        SlotHolder slotHolder = coordinator.layoutNode.getSlotHolder();
        IntrinsicPolicy policy = slotHolder.getPolicy();
        Density density = (Density) slotHolder.owner;
        return policy.minIntrinsicWidth((Coordinator) density.nodeChain.coordinator, density.getChildMeasurables(), i);
    }

    @Override
    public final Measurable measure(long j) {
        // Constraints are stored first, so the policy call below runs against this node with them
        // already set.
        setConstraints(j);
        Coordinator outer = this.coordinator;
        KeyboardEventQueue children = outer.layoutNode.getChildNodes();
        Object[] content = children.content;
        int size = children.size;
        // Each direct child's lookahead usage is reset to NotUsed before the policy measures any
        // of them.
        for (int i2 = 0; i2 < size; i2++) {
            ((Density) content[i2]).layoutDelegate.lookaheadDelegate.usedByParent = UsageKind.NotUsed;
        }
        Density density = outer.layoutNode;
        setMeasureResult(density.measurePolicy.measure(this, density.getChildMeasurables(), j));
        // Returns the node itself as the Measurable, carrying the stored measure result.
        return this;
    }

    public LayoutMeasureNode(Coordinator coordinator) {
        super(coordinator);
    }
}
