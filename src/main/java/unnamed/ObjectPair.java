/*
 * Holds two SeekEntry values and is equal only to another ObjectPair of exactly this class whose
 * entries are equal in the same order.
 */
package unnamed;

public final class ObjectPair {
   public final SeekEntry first;
   public final SeekEntry second;

   public ObjectPair(SeekEntry first, SeekEntry second) {
      super();
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if(this != other) {
         if(other == null || ObjectPair.class != other.getClass()) {
            return false;
         }

         ObjectPair pair = (ObjectPair)other;
         if(!this.first.equals(pair.first) || !this.second.equals(pair.second)) {
            equal = false;
         }

         return equal;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return this.first.hashCode() * 31 + this.second.hashCode();
   }

   @Override
   public final String toString() {
      String firstText = this.first.toString();
      String secondText;
      // When both entries are equal the text is "[first]"; otherwise it is "[first, second]".
      if(this.first.equals(this.second)) {
         secondText = "";
      } else {
         secondText = ", " + this.second.toString();
      }

      int length = firstText.length();
      // The builder gets its capacity from ListUtil.sumLength before the four parts are
      // concatenated.
      return BuilderUtil.concat(new StringBuilder(ListUtil.sumLength(secondText, length + 1, 1)), "[", firstText, secondText, "]");
   }
}
