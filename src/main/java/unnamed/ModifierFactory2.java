/*
 * Creates a FocusAwareNode from its supplier, and on update points an existing node at the current
 * supplier.
 */
package unnamed;

final class ModifierFactory2 extends ModifierNodeElement {
    public final Supplier2 source;

    public ModifierFactory2(Supplier2 source) {
        this.source = source;
    }

    @Override
    public final BaseNode create() {
        return new FocusAwareNode(source);
    }

    @Override
    public final boolean equals(Object o) {
        // Equality compares the supplier by identity, so a new element with the same instance
        // counts as equal; hashCode uses the supplier's own hash.
        if (this == o) return true;
        if (!(o instanceof ModifierFactory2)) return false;
        Supplier2 op = ((ModifierFactory2) o).source;
        return source == op;
    }

    @Override
    public final void update(BaseNode node) {
        ((FocusAwareNode) node).provider = source;
    }

    @Override
    public final int hashCode() {
        return source.hashCode();
    }
}
