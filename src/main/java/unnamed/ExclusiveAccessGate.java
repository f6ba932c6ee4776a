/*
 * Lets one holder in at a time: acquiring atomically swaps the owner from null to a marker, and
 * releasing sets it back to null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ExclusiveAccessGate extends GateBase {
   public final AtomicReference owner = new AtomicReference<>(null);

   @Override
   public final boolean tryAcquire(GateRequest request) {
      AtomicReference owner = this.owner;
      // Returns false at once when the gate is already held; the request itself is not consulted.
      if (!owner.compareAndSet(null, GateOwner.OWNER)) {
         return false;
      }
      return true;
   }

   @Override
   public final Waiter[] release(GateRequest request) {
      this.owner.set(null);
      return AppPrefs.EMPTY;
   }
}
