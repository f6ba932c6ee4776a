/*
 * Element that creates NodeImpl nodes holding its NodeSource. On update it swaps the source into
 * an existing node only when the two differ, and invalidates the node when it does. Equality and
 * hashing delegate to the source.
 */
package unnamed;

final class NodeElement extends ElementBase {
   public final NodeSource source;

   public NodeElement(NodeSource source) {
      this.source = source;
   }

   @Override
   public final BaseNode create() {
      NodeImpl node = new NodeImpl();
      node.props = this.source;
      return node;
   }

   @Override
   public final boolean equals(Object other) {
      return this == other ? true : other instanceof NodeElement && ((NodeElement) other).source.equals(this.source);
   }

   @Override
   public final int hashCode() {
      return this.source.hashCode();
   }

   @Override
   public final void update(BaseNode baseNode) {
      NodeImpl node = (NodeImpl) baseNode;
      NodeSource current = node.props;
      NodeSource source = this.source;
      // Equal sources leave the node untouched, so an unchanged element causes no invalidation.
      if (!source.equals(current)) {
         node.props = source;
         node.invalidateNode();
      }

   }
}
