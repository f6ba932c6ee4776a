/*
 * Records timing and counts for one PlaybackStats object from load, request, response and failure
 * callbacks, and ignores the other events. onLoadStarted sets the start time, and the timing
 * stamps are skipped while it is still -1, so it has to come first. onRequestStarted opens an
 * interval that onRequestFinished closes. Response and completion times come from elapsedRealtime.
 * Locks are always taken in the order stats, registry, counters, and most changes are pushed to
 * the registry through update.
 */
package unnamed;

import android.os.SystemClock;

import java.util.LinkedList;

public final class PlaybackStatsListener implements RequestEventListener, LifecycleListener, CustomEventListener, DisplayEventListener, InteractionListener, StatusListener {
   public final SignalCache owner;
   public final PlaybackStats stats;

   public PlaybackStatsListener(SignalCache owner, PlaybackStats stats) {
      this.owner = owner;
      this.stats = stats;
   }

   /**
    * Callbacks of the implemented interfaces that carry nothing to record are left empty.
    */
   @Override
   public final void onOpened() {
   }

   @Override
   public final void onClosed() {
   }

   @Override
   public final void onRequestFinished() {
      PlaybackStats stats = this.stats;
      synchronized(stats.lock) {
         // a start time of -1 means tracking has not begun
         if (stats.startTimeMs != -1L) {
            LinkedList intervals = stats.intervals;
            if (!intervals.isEmpty()) {
               StatsInterval last = (StatsInterval)intervals.getLast();
               // Only an interval that is still open, with an end of -1, gets closed. A second
               // finish without a new start keeps the earlier end time.
               if (last.endTimeMs == -1L) {
                  // getClass serves only as a null check on the clock, since the time itself comes
                  // from SystemClock.
                  last.stats.clock.getClass();
                  last.endTimeMs = SystemClock.elapsedRealtime();
                  stats.registry.update(stats);
               }
            }
         }
      }
   }

   @Override
   public final void onLeftApplication() {
   }

   @Override
   public final void onLoadFailed(RequestError error) {
      PlaybackStats stats = this.stats;
      synchronized(stats.lock) {
         StatsRegistry registry = stats.registry;
         synchronized(registry.lock) {
            // Load failures and request failures feed the same failure counter.
            registry.counters.recordFailure();
         }
      }
   }

   @Override
   public final void onShowFailed(RequestError error) {
   }

   @Override
   public final void onResponseReceived() {
      PlaybackStats stats = this.stats;
      synchronized(stats.lock) {
         // Only the first response after a start is timed. The response count below still rises on
         // every response, even before any start.
         if (stats.startTimeMs != -1L && stats.responseTimeMs == -1L) {
            stats.clock.getClass();
            stats.responseTimeMs = SystemClock.elapsedRealtime();
            stats.registry.update(stats);
         }

         StatsRegistry registry = stats.registry;
         synchronized(registry.lock) {
            StatsCounters counters = registry.counters;
            synchronized(counters.lock) {
               counters.responseCount++;
            }
         }
      }
   }

   @Override
   public final void onVisibilityChanged(boolean visible) {
   }

   @Override
   public final void onLoadStarted(LoadRequest request) {
      SignalCache owner = this.owner;
      PlaybackStats stats = this.stats;
      owner.getClass();
      long now = SystemClock.elapsedRealtime();
      synchronized(stats.lock) {
         // The start time is overwritten on every load, so a later load restarts the timing that
         // the other callbacks check against -1.
         stats.startTimeMs = now;
         if (now != -1L) {
            stats.registry.update(stats);
         }
      }
   }

   @Override
   public final void onShown() {
   }

   @Override
   public final void onRequestFailed(RequestError error) {
      PlaybackStats stats = this.stats;
      synchronized(stats.lock) {
         StatsRegistry registry = stats.registry;
         synchronized(registry.lock) {
            // This is the same failure path as onLoadFailed.
            registry.counters.recordFailure();
         }
      }
   }

   @Override
   public final void onClicked() {
   }

   @Override
   public final void onCompleted() {
      PlaybackStats stats = this.stats;
      synchronized(stats.lock) {
         if (stats.startTimeMs != -1L) {
            stats.clock.getClass();
            // The completion time is stored without a registry update, unlike the other stamps.
            stats.completedTimeMs = SystemClock.elapsedRealtime();
         }
      }
   }

   @Override
   public final void onActiveChanged(boolean active) {
   }

   @Override
   public final void onInfoReceived(EventInfo info) {
   }

   @Override
   public final void onCustomEvent(EventSource source, String name, String value) {
   }

   @Override
   public final void onRequestStarted() {
      PlaybackStats stats = this.stats;
      synchronized(stats.lock) {
         if (stats.startTimeMs != -1L) {
            // For example, two request starts followed by one finish leave the first interval
            // open, because finish closes only the last one.
            StatsInterval interval = new StatsInterval(stats);
            interval.stats.clock.getClass();
            interval.startTimeMs = SystemClock.elapsedRealtime();
            stats.intervals.add(interval);
            stats.intervalCount++;
            StatsRegistry registry = stats.registry;
            synchronized(registry.lock) {
               StatsCounters counters = registry.counters;
               synchronized(counters.lock) {
                  counters.requestCount++;
               }
            }

            // update runs after the registry lock is released but while the stats lock is still
            // held.
            registry.update(stats);
         }
      }
   }
}
