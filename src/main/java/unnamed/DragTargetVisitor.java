package unnamed;

/**
 * Traversal visitor that stops at the first element that is both a registered drag-and-drop target
 * of the host and a match for the root node's metadata. It records that element in found.element.
 * Any other element returns ContinueTraversal so the walk goes on.
 */
public final class DragTargetVisitor implements Computation {

    public final ChannelSink found;
    public final DragHost host;
    public final DeleteListener rootNode;

    @Override
    public final Object visit(Object element) {
        DragHost modifier = (DragHost) element;
        // Membership is checked against the targets collection of the host's drag-and-drop
        // manager. The host must be non-null to pass ObjectUtil.checked.
        boolean draggable = ((DragDropController) ((OwnerView) ObjectUtil.checked(host)).getDragAndDropManager_2()).targets.contains(modifier);
        if (!draggable) {
            return TraversalResult.ContinueTraversal;
        }
        boolean match = MetadataParser.matches(modifier, ItemPersistence.metadata(rootNode));
        if (!match) {
            return TraversalResult.ContinueTraversal;
        }
        found.element = modifier;
        return TraversalResult.CancelTraversal;
    }

    public DragTargetVisitor(ChannelSink found, DragHost host, DeleteListener node) {
        this.found = found;
        this.host = host;
        this.rootNode = node;
    }
}
