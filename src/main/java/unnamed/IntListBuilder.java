/*
 * Growable int buffer whose first count slots of values hold the data. ensureCapacity grows the
 * array to at least double its length, and build copies exactly count values into an
 * IntArrayResult.
 */
package unnamed;

import java.util.Arrays;

public final class IntListBuilder extends GrowableBuffer {
   public int[] values;
   public int count;

   @Override
   public final Object build() {
      int[] copy = Arrays.copyOf(this.values, this.count);
      return new IntArrayResult(copy);
   }

   @Override
   public final void ensureCapacity(int minCapacity) {
      int[] current = this.values;
      if (current.length < minCapacity) {
         // For a length of 4, a minimum of 5 grows the array to 8 and a minimum of 20 grows it to
         // 20. values must already be non-null.
         int doubled = current.length * 2;
         current = Arrays.copyOf(current, Math.max(minCapacity, doubled));
         this.values = current;
      }

   }

   @Override
   public final int size() {
      return this.count;
   }
}
