/*
 * Iterator over exactly one value. hasNext stays true until next has returned the value once;
 * after that, next reports no such element through ActionHelper. A null value is returned like any
 * other value.
 */
package unnamed;

public final class SingleValueIterator extends IteratorBase {
    public boolean consumed;
    public final Object value;

    public SingleValueIterator(Object value) {
        super((byte) 2);
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            ActionHelper.failNoSuchElement();
            return null;
        }
        this.consumed = true;
        return this.value;
    }
}
