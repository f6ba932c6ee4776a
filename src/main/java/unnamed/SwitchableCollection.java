/*
 * Collection view with two modes fixed at construction. Mode 0 wraps its own MutableElementSet and
 * supports add, remove, clear, removeAll and retainAll. Mode 1 is a read-only view over an
 * ElementMap. Each method switches on mode and casts source to the matching type, so mode and
 * source must stay paired. contains, size, isEmpty and iterator work in both modes, and array
 * conversion hands this collection itself to Kotlin's CollectionToArray.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class SwitchableCollection implements Collection, KMappedMarker {
	/**
	 * 0 selects the MutableElementSet source; any other value selects the read-only ElementMap.
	 */
	public final byte mode;
	public final Object source;

	public SwitchableCollection() {
		this.mode = 0;
		int i = ScatterConfig.defaultValue;
		// Starts with an empty set created with argument 6.
		MutableElementSet elementSet = new MutableElementSet(6);
		this.source = elementSet;
	}

	/**
	 * The given map is stored by reference, so later changes to it show through this view.
	 */
	public SwitchableCollection(ElementMap elementMap) {
		this.mode = 1;
		this.source = elementMap;
	}

	@Override
	public final boolean add(Object obj) {
		switch (this.mode) {
			case 0:
				return ((MutableElementSet) this.source).add(obj);
			// Any write in mode 1 throws UnsupportedOperationException, as do remove, removeAll,
			// retainAll and clear.
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	@Override
	public final boolean addAll(Collection collection) {
		switch (this.mode) {
			case 0:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	@Override
	public final void clear() {
		switch (this.mode) {
			case 0:
				((MutableElementSet) this.source).clear();
				return;
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	@Override
	public final boolean contains(Object obj) {
		switch (this.mode) {
			case 0:
				return ((MutableElementSet) this.source).contains(obj);
			default:
				return ((ElementMap) this.source).containsElement(obj);
		}
	}

	/**
	 * An empty argument collection returns true in both modes; otherwise the first element not
	 * found returns false.
	 */
	@Override
	public final boolean containsAll(Collection collection) {
		switch (this.mode) {
			case 0:
				for (Object c : collection) {
					if (!((MutableElementSet) this.source).contains(c)) {
						return false;
					}
				}
				break;
			default:
                if (!((Collection<?>) collection).isEmpty()) {
                    java.util.Iterator<?> it = collection.iterator();
                    while (it.hasNext()) {
                        if (!((ElementMap) this.source).containsElement(it.next())) {
                            return false;
                        }
                    }
                    return true;
                } else
                    return true;
		}
		return true;
	}

	@Override
	public final boolean isEmpty() {
		switch (this.mode) {
			case 0:
				// Reads the set's size field directly rather than calling a method.
				return ((MutableElementSet) this.source).size == 0;
			default:
				return ((ElementMap) this.source).isEmpty();
		}
	}

	@Override
	public final Iterator iterator() {
		switch (this.mode) {
			case 0:
				return new IteratorAdapter(new SetElementIterator((MutableElementSet) this.source));
			default:
				// Mode 1 iterates a sequence built from a ValueSequenceBlock over this collection,
				// created with byte 3.
				return SequenceIterators.iteratorFrom(new ValueSequenceBlock(this, null, (byte) 3));
		}
	}

	@Override
	public final boolean remove(Object obj) {
		switch (this.mode) {
			case 0:
				return ((MutableElementSet) this.source).remove(obj);
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	@Override
	public final boolean removeAll(Collection collection) {
		switch (this.mode) {
			case 0:
				return ((MutableElementSet) this.source).removeAll(collection);
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	@Override
	public final boolean removeIf(Predicate predicate) {
		switch (this.mode) {
			case 0:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	@Override
	public final boolean retainAll(Collection collection) {
		switch (this.mode) {
			case 0:
				return ((MutableElementSet) this.source).retainAll(collection);
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	@Override
	public final int size() {
		switch (this.mode) {
			case 0:
				return ((MutableElementSet) this.source).size;
			default:
				return ((ElementMap) this.source).size;
		}
	}

	@Override
	public final Object[] toArray() {
		switch (this.mode) {
			case 0:
				return CollectionToArray.toArray(this);
			default:
				return CollectionToArray.toArray(this);
		}
	}

	@Override
	public final Object[] toArray(Object[] objArr) {
		switch (this.mode) {
			case 0:
				return CollectionToArray.toArray(this, objArr);
			default:
				return CollectionToArray.toArray(this, objArr);
		}
	}
}
