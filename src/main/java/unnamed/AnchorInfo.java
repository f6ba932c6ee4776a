/*
 * Immutable value that pairs an anchor direction with an offset and a selectable id. Equality,
 * hashing and the text form all use exactly these three fields.
 */
package unnamed;

public final class AnchorInfo {
   public final AnchorDirection direction;
   public final int offset;
   public final long selectableId;

   public AnchorInfo(AnchorDirection direction, int offset, long selectableId) {
      this.direction = direction;
      this.offset = offset;
      this.selectableId = selectableId;
   }

   /**
    * Two anchors are equal only when direction (compared by reference), offset and selectableId
    * all match. The checks return at the first difference.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AnchorInfo)) {
         return false;
      } else {
         AnchorInfo info = (AnchorInfo) other;
         if (this.direction != info.direction) {
            return false;
         } else {
            return this.offset != info.offset ? false : this.selectableId == info.selectableId;
         }
      }
   }

   /**
    * Folds the direction hash and the offset through ErrorLogger.combineInt with multiplier 31,
    * then adds the Long hash of selectableId. It uses the same three fields as equals, so equal
    * anchors hash alike.
    */
   @Override
   public final int hashCode() {
      int directionHash = this.direction.hashCode();
      int offset = this.offset;
      return Long.hashCode(this.selectableId) + ErrorLogger.combineInt(offset, directionHash * 31, 31);
   }

   /**
    * Writes direction and offset here; HashUtil.appendLongField receives the id, the closing ")"
    * and the builder, and returns the finished string.
    */
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AnchorInfo(direction=");
      builder.append(this.direction);
      builder.append(", offset=");
      builder.append(this.offset);
      builder.append(", selectableId=");
      return HashUtil.appendLongField(this.selectableId, ")", builder);
   }
}
