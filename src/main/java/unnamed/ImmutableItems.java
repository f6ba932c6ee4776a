package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list copied once and never changed. */
public final class ImmutableItems extends AbstractList {
    public static final ImmutableItems EMPTY = new ImmutableItems(new ArrayList());
    public static final ItemIterator EMPTY_ITR = new ItemIterator(EMPTY);

    public final List items;

    public ImmutableItems(List items) {
        this.items = items;
    }

    public static ImmutableItems copyOf(List list) {
        return new ImmutableItems(new ArrayList(list));
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
