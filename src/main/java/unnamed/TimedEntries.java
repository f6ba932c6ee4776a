/*
 * Immutable snapshot of a list of entries together with a start time and an end time.
 */
package unnamed;

import java.util.List;

import com.google.common.collect.ImmutableList;

public final class TimedEntries {
   public final ImmutableList entries;
   public final long endTime;
   public final long startTime;

   public TimedEntries(List list, long startTime, long endTime) {
      // Guava's copyOf takes a snapshot, so later changes to the argument do not show here. A null
      // element throws NullPointerException.
      this.entries = ImmutableList.copyOf(list);
      this.startTime = startTime;
      this.endTime = endTime;
   }
}
