package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Equality and hash depend only on the item list, so two holders with equal items are
 * interchangeable as keys.
 */
public final class ListHolder extends JsonNode implements Iterable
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
    public final Iterator iterator()
    {
        return items.iterator();
    }
}
