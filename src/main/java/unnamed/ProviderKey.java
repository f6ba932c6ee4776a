/*
 * Element that creates a provider node holding its value, and that swaps the value into an
 * existing node on update. Two keys are equal only when they hold the very same value instance.
 */
package unnamed;

final class ProviderKey extends NodeElement {
    public final ProvidedValue target;
    
    public ProviderKey(final ProvidedValue target) {
        this.target = target;
    }
    
    @Override
    public final BaseNode createNode() {
        final ProviderNode node;
        (node = new ProviderNode()).provider = this.target;
        return node;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Compares by identity, so two values that are equal but separate objects count as
        // different keys.
        return this == o || (o instanceof ProviderKey && this.target == ((ProviderKey)o).target);
    }
    
    @Override
    public final void updateNode(final BaseNode baseNode) {
        ((ProviderNode)baseNode).provider = this.target;
    }
    
    @Override
    public final int hashCode() {
        // Uses the value's own hash, which matches identity equality whenever that hash is stable.
        return this.target.hashCode();
    }
}
