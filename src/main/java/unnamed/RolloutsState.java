/*
 * Value wrapper around a list of rollout assignments. Equality and hashing delegate to the list,
 * and the hash is XORed with 1000003.
 */
package unnamed;

import java.util.List;

public final class RolloutsState extends StateBase {
   public final List rolloutAssignments;

   public RolloutsState(List rolloutAssignments) {
      this.rolloutAssignments = rolloutAssignments;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof StateBase) {
         List otherAssignments = ((RolloutsState) (StateBase) other).rolloutAssignments;
         // List.equals compares elements in order, so the same assignments in another order are
         // not equal.
         return this.rolloutAssignments.equals(otherAssignments);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.rolloutAssignments.hashCode() ^ 1000003;
   }

   @Override
   public final String toString() {
      return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
   }
}
