/*
 * iterator casts the owner's source to ElementMap and walks the values of its entries; a source of
 * any other type fails with ClassCastException.
 */
package unnamed;

import java.util.Iterator;

/** The values a read-only SwitchableCollection (kind 3) iterates: those of its ElementMap. */
public final class ValueSequenceBlock {
    public final SwitchableCollection owner;
    public final Object state;
    public final byte kind;

    public ValueSequenceBlock(SwitchableCollection owner, Object state, byte kind) {
        this.owner = owner;
        this.state = state;
        this.kind = kind;
    }

    public Iterator iterator() {
        return ((ElementMap) this.owner.source).entries.values().iterator();
    }
}
