/*
 * Read-only collection view of a ReadOnlyMap's entries, holding an entries array and a fixed size.
 * Iteration and copying go through the EntryListView list from createList, while membership asks
 * the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntryView extends ReadOnlyCollection {
  public final transient ReadOnlyMap map;
  public final transient Object[] entries;
  public final transient int size;

  public ImmutableEntryView(ReadOnlyMap map, Object[] entries, int size) {
    this.map = map;
    this.entries = entries;
    this.size = size;
  }

  @Override
  public final boolean contains(Object obj) {
    if (!(obj instanceof Map.Entry)) {
      return false;
    }
    Map.Entry entry = (Map.Entry) obj;
    Object okey = entry.getKey();
    Object ovalue = entry.getValue();
    // An entry with a null value is never reported as contained; otherwise its value must equal
    // what the map holds for the key.
    if (ovalue == null) {
      return false;
    }
    Object mapped = map.get(okey);
    return ovalue.equals(mapped);
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public final int copyTo(Object[] dest) {
    return asList().copyTo(dest);
  }

  @Override
  public final Iterator iterator() {
    return asList().listIterator(0);
  }

  @Override
  public final ReadOnlyList createList() {
    return new EntryListView(this);
  }
}
