/*
 * Wraps a collection as a one-argument function whose behaviour depends on kind: kinds 0 and 1
 * both return whether the collection contains the argument, and any other kind casts the argument
 * to a List, trims it to the collection's elements and returns whether it changed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.Collection;
import java.util.List;

public final class CollectionPredicate implements Function1 {
    public final byte kind;
    public final Collection collection;

    public CollectionPredicate(Collection collection, byte kind) {
        this.kind = kind;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: return collection.contains(arg);
            case 1: return collection.contains(arg);
            default: return ((List) arg).retainAll(collection);
        }
    }
}
