/*
 * Value wrapper around one ProfilingTrigger. Equality and hashing delegate to the trigger, and the
 * hash is XORed with 1000003.
 */
package unnamed;

public final class ProfilingManagerInfo extends InfoBase {
   public final ProfilingTrigger profilingTrigger;

   public ProfilingManagerInfo(ProfilingTrigger profilingTrigger) {
      this.profilingTrigger = profilingTrigger;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof InfoBase) {
         ProfilingTrigger otherTrigger = ((ProfilingManagerInfo) (InfoBase) other).profilingTrigger;
         return this.profilingTrigger.equals(otherTrigger);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The hash is the trigger's hash XORed with 1000003, so equal triggers give equal hashes.
      return this.profilingTrigger.hashCode() ^ 1000003;
   }

   @Override
   public final String toString() {
      return "ProfilingManagerInfo{profilingTrigger=" + this.profilingTrigger + "}";
   }
}
