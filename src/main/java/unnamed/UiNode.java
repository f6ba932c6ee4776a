/*
 * Holds a UI node's slot state and measure policy and flags the node for remeasurement; assigning
 * a different policy object marks the node pending, while assigning the same instance again
 * requests nothing.
 */
package unnamed;

/**
 * A node of the UI tree that subcomposes its children: it keeps the slot state made for it and its
 * measure policy, and records when it must be measured again.
 */
public final class UiNode {
    public SlotState subcompositionState;
    public SlotMeasurePolicy measurePolicy;
    public boolean measurePending;

    /** Bit 2 of defaults leaves forceRequest at false. */
    public static void requestRemeasure(UiNode node, boolean forceRequest, int defaults) {
        if ((defaults & 2) != 0) {
            forceRequest = false;
        }
        // With defaults 7, as setMeasurePolicy passes, bit 2 is set, so forceRequest becomes false
        // and the flag is set only when the node is not already pending.
        if (forceRequest || !node.measurePending) {
            node.measurePending = true;
        }
    }

    public final void setMeasurePolicy(SlotMeasurePolicy policy) {
        if (this.measurePolicy != policy) {
            this.measurePolicy = policy;
            requestRemeasure(this, false, 7);
        }
    }
}
