/*
 * Node element that creates a PageBinder node holding the interaction source and, on update,
 * points the existing node at the new source and invalidates it. Two elements are equal only when
 * they hold the very same source instance, and the hash code follows that source.
 */
package unnamed;

public final class InteractionSourceElement extends NodeElement {
    public final InteractionHolder source;

    public InteractionSourceElement(InteractionHolder source) {
        this.source = source;
    }

    @Override
    public final BaseNode create() {
        PageBinder clickableNode = new PageBinder();
        clickableNode.callback = this.source;
        return clickableNode;
    }

    @Override
    public final void update(BaseNode node) {
        PageBinder existingNode = (PageBinder) node;
        existingNode.callback = this.source;

        // Invalidates the node so the change of source takes effect after the node is reused.
        ContextHelper.invalidate(existingNode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;

        return obj instanceof InteractionSourceElement && this.source == ((InteractionSourceElement) obj).source;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

}
