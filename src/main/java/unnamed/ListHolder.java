/*
 * A Gson element backed by an ArrayList: equality and hashing use the list's contents, and
 * deepCopy copies each element.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListHolder extends com.google.gson.JsonElement implements Iterable
{

    public final ArrayList items = new ArrayList<>();

    @Override
    public final boolean equals(Object other)
    {
        if (other == this) return true;
        return (other instanceof ListHolder)
                && ((ListHolder) other).items.equals(items);
    }

    @Override
    public final int hashCode()
    {
        return items.hashCode();
    }

    @Override
    public final ListHolder deepCopy()
    {
        ListHolder copy = new ListHolder();
        // Every item must be a JsonElement, or this cast throws ClassCastException.
        for (Object item : items) copy.items.add(((com.google.gson.JsonElement) item).deepCopy());
        return copy;
    }

    @Override
    public final Iterator iterator()
    {
        // Returns the list's own iterator, so removing through it changes this holder.
        return items.iterator();
    }
}
