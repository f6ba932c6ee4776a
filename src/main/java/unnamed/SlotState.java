/*
 * resetSlots rewinds currentIndex to the first slot, and invalidate raises recomposePending.
 * Neither method clears that flag, so whoever composes the slots must clear it, or every later
 * pass still sees the slots as pending.
 */
package unnamed;

/**
 * The subcomposition state of one UiNode: its reuse policy, parent composition, the index of the
 * next slot to compose and whether the slots must be composed again.
 */
public final class SlotState {
    public final UiNode root;
    public StateReference policy;
    public CompositionParent compositionParent;
    /**
     * This is a fixed message of this class; SlotMeasurePolicy keeps a label of its own.
     */
    public final String label = "Intrinsic measurements are not supported by this layout";
    public int currentIndex;
    public boolean recomposePending;
    public boolean forceRecompose;

    public SlotState(UiNode root, StateReference policy) {
        this.root = root;
        this.policy = policy;
    }

    /** Composing starts again from the first slot. */
    public final void resetSlots() {
        this.currentIndex = 0;
    }

    /** Marks the slots for composing again; forceRecompose asks for it even where nothing changed. */
    public final void invalidate(boolean forceRecompose) {
        this.recomposePending = true;
        // The flag is overwritten, not combined, so a later invalidate(false) drops an earlier
        // true.
        this.forceRecompose = forceRecompose;
    }
}
