/*
 * Iterates in one of two modes chosen by the constructor. Kind 0 passes each element of a
 * MappedSequence's source through its transform. Kind 1 walks a view tree depth-first, returning
 * each view before its children. In kind 1, iterator covers the current level and state is a stack
 * of the enclosing levels' iterators, pushed on descent and popped when a level runs out. hasNext
 * only asks the current iterator, so next must pop exhausted levels right away.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewTreeIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
   public Iterator iterator;
    public final Object state;
    public final byte kind;
    /**
     * The source iterator is taken once, and each next maps exactly one element, so hasNext
     * follows the source.
     */
    public ViewTreeIterator(MappedSequence sequence) {
        kind = 0; state = sequence;
        iterator = ((ValueSequence) sequence.source).iterator();
    }
    public ViewTreeIterator(Iterator iterator) {
        kind = 1; state = new ArrayList(); this.iterator = iterator;
    }
    @Override public final boolean hasNext() {
        return iterator.hasNext();
    }
    @Override
    public final void remove() {
        switch (kind) {
            default: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
    @Override
    public final Object next() {
        switch (kind) {
            case 1:
                // For example, with a top-level iterator over a group G whose children are a and
                // b, calls return G (pushing the top-level iterator), then a, then b. After b the
                // child level is empty, so the top-level iterator is popped; it is empty too, the
                // stack is empty, and hasNext is false.
                final ArrayList stack = (ArrayList) state;
                final Object first = iterator.next();
                final ViewGroup group;
                final View view = (View) first;
                Iterator it;
                if(view instanceof ViewGroup)  group = (ViewGroup)view; else group = null;
                if(group==null) it = null; else it = new IndexedIterator(group, (byte) 7);
                // descend into the children, or climb back to the nearest parent that still has views left
                if(it == null || !it.hasNext()) while(!iterator.hasNext() && !stack.isEmpty()) {
                    iterator = (Iterator)ListQueries.lastOf(stack);
                    ListEdits.removeLastItem(stack);
                } else {
                    stack.add(iterator);
                    iterator = it;
                } return first;
            default: return ((Mapper) ((MappedSequence) state).transform).map(iterator.next());
        }
    }
}
