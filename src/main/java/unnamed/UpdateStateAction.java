/*
 * Resets the owner's state holder flag, stores the new start and end of the range in it, and then
 * passes the holder to the listener's computation if there is one.
 */
package unnamed;

public final class UpdateStateAction implements ValueAction {
   public final StateOwner owner;
   public final long rangeStart;
   public final long rangeEnd;
   public final ListenerHolder listenerHolder;

   public UpdateStateAction(StateOwner owner, long rangeStart, long rangeEnd, ListenerHolder listenerHolder) {
      this.owner = owner;
      this.rangeStart = rangeStart;
      this.rangeEnd = rangeEnd;
      this.listenerHolder = listenerHolder;
   }

   @Override
   public final Object execute() {
      StateOwner owner = this.owner;
      owner.getStateHolder().flag = false;
      owner.getStateHolder().start = this.rangeStart;
      owner.getStateHolder().end = this.rangeEnd;
      Computation computation = this.listenerHolder.target.getComputation();
      // With no computation, the range is stored but nothing is notified.
      if (computation != null) {
         computation.update(owner.getStateHolder());
      }

      return VoidResult.INSTANCE;
   }
}
