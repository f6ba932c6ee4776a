/*
 * Ordered sequence of ChainEntry values with element-wise array equality. concat and append leave
 * this chain untouched and return either this or a new chain over a fresh array. filterByType
 * keeps the entries of a given class that pass a filter, in order, and returns them as a
 * TrackList.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class EntryChain {
   public final ChainEntry[] elements;

   /**
    * The array is kept as passed, so later writes by the caller show through.
    */
   public EntryChain(ChainEntry... entries) {
      this.elements = entries;
   }

   public EntryChain(List entries) {
      // toArray with a zero-length array returns a new array sized to the list. An element that is
      // not a ChainEntry raises ArrayStoreException.
      this.elements = (ChainEntry[]) entries.toArray(new ChainEntry[0]);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Requires the exact same class, so subclasses never compare equal.
         return other != null
            && EntryChain.class == other.getClass()
            && Arrays.equals(this.elements, ((EntryChain) other).elements);
      }
   }

   @Override
   public final int hashCode() {
      int elementsHash = Arrays.hashCode(this.elements);
      // Multiplies the array hash by 31 and adds a fixed constant's Long hash; it uses the same
      // array as equals.
      return Long.hashCode(-9223372036854775807L) + elementsHash * 31;
   }

   @Override
   public final String toString() {
      String text = Arrays.toString(this.elements);
      int length = String.valueOf(text).length();
      // Capacity is the text length plus 8, the length of the "entries=" prefix.
      StringBuilder builder = new StringBuilder(length + 8);
      return StringUtil.appendPair(builder, "entries=", text, "");
   }

   public final EntryChain concat(EntryChain other) {
      // A null argument returns this unchanged.
      return other == null ? this : this.append(other.elements);
   }

   /**
    * Empty varargs returns this. Otherwise, for example, 2 existing entries plus 3 new ones yield
    * a 5-slot array: copyOf fills slots 0–1 and arraycopy fills slots 2–4.
    */
   public final EntryChain append(ChainEntry... entries) {
      int addedCount = entries.length;
      if (addedCount == 0) {
         return this;
      } else {
         String sharedDefault = SharedStrings.DEFAULT;
         ChainEntry[] current = this.elements;
         int currentLength = current.length;
         ChainEntry[] merged = Arrays.copyOf(current, currentLength + addedCount);
         System.arraycopy(entries, 0, merged, currentLength, addedCount);
         return new EntryChain(merged);
      }
   }

   /**
    * Collects matches into an Object array that starts with 4 slots. TrackList.fromArray receives
    * the array and the real count, which can be lower than its length.
    */
   public final TrackListBuilderResult filterByType(Class type, ChainFilter filter) {
      TrackListBuilder builder = TrackList.builder;
      ArgumentChecks.checkNonNegative(4, "initialCapacity");
      Object[] results = new Object[4];
      int resultCount = 0;

      for (ChainEntry element : this.elements) {
         ChainEntry filtered = null;
         ChainEntry candidate = null;
         // isAssignableFrom also admits subclasses of type, and the filter is consulted only for
         // entries that pass this check.
         if (type.isAssignableFrom(element.getClass())) {
            filtered = (ChainEntry) type.cast(element);
            if (!filter.matches(filtered)) {
               candidate = null;
            } else {
               candidate = filtered;
            }
         }

         if (candidate != null) {
            int oldLength = results.length;
            ++resultCount;
            int newLength = CapacityHelper.expandedCapacity(oldLength, resultCount);
            // The array is copied only when expandedCapacity returns more than the current length.
            if (newLength > oldLength) {
               results = Arrays.copyOf(results, newLength);
            }

            results[resultCount - 1] = candidate;
         }
      }

      return TrackList.fromArray(results, resultCount);
   }
}
