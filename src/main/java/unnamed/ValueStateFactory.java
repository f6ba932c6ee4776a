/*
 * Node element that creates a ValueStateNode carrying a ShapeAppearance and a scale. On update it
 * copies both onto an existing node instead of creating a new one.
 */
package unnamed;

final class ValueStateFactory extends NodeElement {
   public final ShapeAppearance shapeAppearance;
   public final float scale;

   public ValueStateFactory(ShapeAppearance shapeAppearance, float scale) {
      super();
      this.shapeAppearance = shapeAppearance;
      this.scale = scale;
   }

   @Override
   public final BaseNode create() {
      ShapeAppearance shapeAppearance = this.shapeAppearance;
      float scale = this.scale;
      ValueStateNode node = new ValueStateNode();
      node.shapeAppearance = shapeAppearance;
      node.scale = scale;
      return node;
   }

   @Override
   public final boolean equals(Object other) {
      if(other != this) {
         if(!(other instanceof ValueStateFactory)) {
            return false;
         }

         ValueStateFactory factory = (ValueStateFactory)other;
         // Shape appearances are compared by reference and scales with !=, so two factories with
         // NaN scales are unequal unless they are the same object.
         if(this.shapeAppearance != factory.shapeAppearance || this.scale != factory.scale) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void update(BaseNode baseNode) {
      // The cast throws ClassCastException if the node is not a ValueStateNode.
      ValueStateNode node = (ValueStateNode)baseNode;
      ShapeAppearance shapeAppearance = this.shapeAppearance;
      float scale = this.scale;
      node.shapeAppearance = shapeAppearance;
      node.scale = scale;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.scale) + this.shapeAppearance.hashCode() * 31;
   }
}
