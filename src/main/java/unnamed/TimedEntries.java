package unnamed;

import java.util.List;

/**
 * List of entries with its start and end times kept as given.
 */
public final class TimedEntries {
   public final TrackList entries;
   public final long endTime;
   public final long startTime;

   public TimedEntries(List list, long startTime, long endTime) {
      this.entries = TrackList.of(list);
      this.startTime = startTime;
      this.endTime = endTime;
   }
}
