/*
 * A modifier node that records whether it is focused and forwards pointer handling to a pointer
 * input node it builds and attaches in the constructor; reset and measureChild both go to that
 * node.
 */
package unnamed;

public final class FocusAwareNode extends BaseNode implements FocusModifier, LayoutAware, ModifierLocal {
    public boolean focused;
    public Supplier2 provider;
    public final PointerInputNode delegate;

    public FocusAwareNode(Supplier2 provider) {
        this.provider = provider;
        // The block is built with kind 6 and handed to the delegate; the node is attached before
        // being stored, so reset and measureChild always reach it.
        ProviderBlock block = new ProviderBlock(this, (byte)6);
        PointerEvent defaultInput = PointerInputKt.DEFAULT_POINTER_INPUT;
        PointerInputNode node = new PointerInputNode(null, null, block);
        attach(node);
        this.delegate = node;
    }

    @Override
    public final void onFocusEvent(FocusStateValue state) {
        this.focused = state.isFocused();
    }

    @Override
    public final void reset() {
        this.delegate.reset();
    }

    @Override
    public final long getIntrinsicSize() {
        DensityScope density = ObjectUtil.requireNode(this).density;
        int constant = Constants2.DEFAULT_VALUE;
        // Packs four values, converted to pixels with the node's density from 10, 40, 10 and 40,
        // into one long.
        return Bytes.pack(density.toPx(10.0F), density.toPx(40.0F), density.toPx(10.0F), density.toPx(40.0F));
    }

    @Override
    public final void measureChild(PointerEvent event, PointerEventType type, long measuredWidth) {
        this.delegate.measureChild(event, type, measuredWidth);
    }
}
