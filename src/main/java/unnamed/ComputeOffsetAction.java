/*
 * Runs a deferred offset calculation: on execute it reads the owner's computer and layout
 * direction, asks for an offset from the stored input and start and end offsets, and writes the
 * result into the shared result object.
 */
package unnamed;

public final class ComputeOffsetAction implements ValueAction {
   public final OffsetResult result;
   public final OffsetOwner owner;
   public final OffsetInput input;
   public final long startOffset;
   public final long endOffset;

   public ComputeOffsetAction(OffsetResult result, OffsetOwner owner, OffsetInput input, long startOffset, long endOffset) {
      this.result = result;
      this.owner = owner;
      this.input = input;
      this.startOffset = startOffset;
      this.endOffset = endOffset;
   }

   @Override
   public final Object execute() {
      OffsetOwner owner = this.owner;
      OffsetComputer computer = owner.computer;
      DirectionMode direction = owner.layoutDirection;
      // The owner's fields are read when execute runs, not at construction, so the direction used
      // is whatever the owner holds at that moment.
      long offset = computer.computeOffset(this.input, this.startOffset, direction, this.endOffset);
      this.result.offset = offset;
      return VoidResult.INSTANCE;
   }
}
