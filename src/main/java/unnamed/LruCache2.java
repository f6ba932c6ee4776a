/*
 * LinkedHashMap whose eviction hook checks the owner's maxSize. Each time the map grows past it,
 * the eldest entry is recorded on owner.evicted as a (key, value) pair while the owner's lock is
 * held.
 */
package unnamed;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache2 extends LinkedHashMap {
   public final CacheOwner owner;

   public LruCache2(CacheOwner owner) {
      super();
      this.owner = owner;
   }

   // Queues the eldest entry on the owner once the map grows past the owner's limit.
   @Override
   public final boolean removeEldestEntry(Map.Entry eldest) {
      CacheOwner owner = this.owner;
      // Holding the owner's lock keeps maxSize and the evicted list consistent with other code
      // that locks the owner.
      synchronized (owner) {
         int size = this.size();
         int maxSize = owner.maxSize;
         boolean overLimit = false;
         // LinkedHashMap calls this after each insertion. With maxSize 2, a third put gives size
         // 3, so the eldest entry is queued and true is returned, which makes the map remove it.
         // Keys must be Strings and values CacheEntry objects.
         if (size > maxSize) {
            owner.evicted.add(new Pair<>((String) eldest.getKey(), ((CacheEntry) eldest.getValue()).value));
            if (this.size() > owner.maxSize) {
               overLimit = true;
            }
            return overLimit;
         }
      }
      return false;
   }
}
