/*
 * Continuation frame for a suspending call inside MultiTypeHolder.collectEvents. When resumed, it
 * stores the result, marks the label and re-enters collectEvents with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendResult extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final MultiTypeHolder owner;

   public SuspendResult(MultiTypeHolder owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this frame as resumed, so collectEvents continues from the
      // saved label instead of starting over.
      this.label |= Integer.MIN_VALUE;
      this.owner.collectEvents(null, this);
      return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
   }
}
