/*
 * A single Function2 whose mode byte picks one of three subcomposition setup steps for a node,
 * each returning Unit. Mode 0 binds the owner to the node's slot state, creating that state on
 * first use. Mode 1 sets the state's composition parent. Any other mode installs a measure policy
 * built from the state's label and the given content.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionActionHandler implements Function2 {
    public final byte mode;
    public final SubcomposeSlots owner;

    public SessionActionHandler(SubcomposeSlots subcomposeMeasureScopeImpl, byte b) {
        this.mode = b;
        this.owner = subcomposeMeasureScopeImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        SubcomposeSlots subcomposeMeasureScopeImpl = this.owner;
        switch (b) {
            case 0:
                StateReference policy = subcomposeMeasureScopeImpl.stateHolder;
                UiNode node = (UiNode) obj;
                SubcomposeSlots subcomposeMeasureScopeImpl2 = (SubcomposeSlots) obj2;
                SlotState slotState = node.subcompositionState;
                // The slot state is created once per node and cached on it, so later calls for the
                // same node reuse it.
                if (slotState == null) {
                    slotState = new SlotState(node, policy);
                    node.subcompositionState = slotState;
                }
                subcomposeMeasureScopeImpl.state = slotState;
                subcomposeMeasureScopeImpl.requireState().resetSlots();
                SlotState requireState2 = subcomposeMeasureScopeImpl.requireState();
                // A changed policy invalidates the state and requests a remeasure of its root; an
                // unchanged policy skips both steps.
                if (requireState2.policy != policy) {
                    requireState2.policy = policy;
                    requireState2.invalidate(false);
                    UiNode.requestRemeasure(requireState2.root, false, 7);
                }
                return unit;
            case 1:
                UiNode node2 = (UiNode) obj;
                CompositionParent parent = (CompositionParent) obj2;
                subcomposeMeasureScopeImpl.requireState().compositionParent = parent;
                return unit;
            default:
                UiNode node3 = (UiNode) obj;
                Function2 content = (Function2) obj2;
                SlotState requireState3 = subcomposeMeasureScopeImpl.requireState();
                String str = requireState3.label;
                node3.setMeasurePolicy(new SlotMeasurePolicy(requireState3, content, str));
                return unit;
        }
    }
}
